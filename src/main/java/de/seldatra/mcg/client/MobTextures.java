/*
 * Maps mob types to their texture locations, preferring a texture remembered for a specific entity
 * UUID over a fixed per-type path. remember stores each entity's texture in a bounded
 * access-ordered cache, and texture consults that cache before falling back to the built-in
 * switch. When the Entity Texture Features API can be found by reflection, remembered textures
 * pass through its variant lookup first. villagerLayers builds the overlay stack for villagers and
 * zombie villagers from a pipe-separated appearance string.
 */
package de.seldatra.mcg.client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Captured mob textures, including optional Entity Texture Features variant resolution.
 */
final class MobTextures {

    private static final int MAX_CAPTURED_TEXTURES = 2_048;
    /**
     * The third constructor argument true orders entries by access, so reads in texture() refresh
     * an entry and the least recently used UUID is evicted once size passes 2,048.
     */
    private static final Map<UUID, ResourceLocation> CAPTURED_TEXTURES = new LinkedHashMap<>(128, 0.75F, true) {

        @Override
        protected boolean removeEldestEntry(Map.Entry<UUID, ResourceLocation> eldest) {
            return size() > MAX_CAPTURED_TEXTURES;
        }
    };
    private static Method etfVariantMethod;
    /**
     * Set before the lookup so a failed search, which caches null, is not retried on every call.
     */
    private static boolean etfLookupAttempted;

    private MobTextures() {}

    static String sourcePath(ResourceLocation source) {
        // A null source falls back to the zombie path.
        return source == null ? "zombie" : source.m_135815_();
    }

    static void remember(Entity entity, ResourceLocation defaultTexture) {
        // A later call for the same UUID replaces the earlier texture.
        CAPTURED_TEXTURES.put(entity.m_20148_(), resolveVariant(entity, defaultTexture));
    }

    static ResourceLocation texture(Optional<UUID> sourceUuid, String type, String appearance) {
        // A remembered texture wins even when it disagrees with the given type.
        if (sourceUuid.isPresent()) {
            ResourceLocation captured = CAPTURED_TEXTURES.get(sourceUuid.get());
            if (captured != null) return captured;
        }
        String texture = switch (type) {
            case "husk" -> "textures/entity/zombie/husk.png";
            case "drowned" -> "textures/entity/zombie/drowned.png";
            case "zombie_villager" -> "textures/entity/zombie_villager/zombie_villager.png";
            case "skeleton" -> "textures/entity/skeleton/skeleton.png";
            case "stray" -> "textures/entity/skeleton/stray.png";
            case "wither_skeleton" -> "textures/entity/skeleton/wither_skeleton.png";
            case "creeper" -> "textures/entity/creeper/creeper.png";
            case "piglin" -> "textures/entity/piglin/piglin.png";
            case "piglin_brute" -> "textures/entity/piglin/piglin_brute.png";
            case "zombified_piglin" -> "textures/entity/piglin/zombified_piglin.png";
            case "enderman" -> "textures/entity/enderman/enderman.png";
            case "pillager" -> "textures/entity/illager/pillager.png";
            case "vindicator" -> "textures/entity/illager/vindicator.png";
            case "evoker" -> "textures/entity/illager/evoker.png";
            case "illusioner" -> "textures/entity/illager/illusioner.png";
            case "witch" -> "textures/entity/witch.png";
            case "villager" -> "textures/entity/villager/villager.png";
            case "wandering_trader" -> "textures/entity/wandering_trader.png";
            case "cow" -> "textures/entity/cow/cow.png";
            case "mooshroom" -> "brown".equals(appearance)
                    ? "textures/entity/cow/brown_mooshroom.png"
                    : "textures/entity/cow/red_mooshroom.png";
            case "pig" -> "textures/entity/pig/pig.png";
            case "sheep" -> "textures/entity/sheep/sheep.png";
            case "goat" -> "textures/entity/goat/goat.png";
            case "wolf" -> switch (appearance) {
                case "tame" -> "textures/entity/wolf/wolf_tame.png";
                case "angry" -> "textures/entity/wolf/wolf_angry.png";
                default -> "textures/entity/wolf/wolf.png";
            };
            case "polar_bear" -> "textures/entity/bear/polarbear.png";
            // Any unlisted type, including misspelled ones, renders as a plain zombie.
            default -> "textures/entity/zombie/zombie.png";
        };
        return new ResourceLocation("minecraft", texture);
    }

    static List<ResourceLocation> villagerLayers(String type, String appearance, boolean baby) {
        if (!"villager".equals(type) && !"zombie_villager".equals(type)) return List.of();
        // The limit of -1 keeps trailing empty fields, so "villager|a|b|" still yields four values
        // and its empty level becomes 1.
        String[] values = appearance.split("\\|", -1);
        if (values.length != 4 || !"villager".equals(values[0])) return List.of();
        ResourceLocation villagerType = ResourceLocation.m_135820_(values[1]);
        ResourceLocation profession = ResourceLocation.m_135820_(values[2]);
        int level = parseLevel(values[3]);
        // Either id coming back null means no layers at all rather than a partial stack.
        if (villagerType == null || profession == null) return List.of();

        List<ResourceLocation> layers = new ArrayList<>(3);
        layers.add(villagerLayer(type, "type", villagerType));
        // Babies and unemployed villagers get only the biome type layer; nitwits get type and
        // profession but no level badge.
        if (baby || "none".equals(profession.m_135815_())) return layers;
        layers.add(villagerLayer(type, "profession", profession));
        if (!"nitwit".equals(profession.m_135815_())) {
            // For "villager|minecraft:plains|minecraft:farmer|3" the three layers end in
            // type/plains.png, profession/farmer.png and profession_level/gold.png under
            // textures/entity/villager.
            layers.add(villagerLayer(type, "profession_level",
                    new ResourceLocation("minecraft", levelTexture(level))));
        }
        return layers;
    }

    private static ResourceLocation villagerLayer(String type, String category, ResourceLocation value) {
        // The namespace comes from the parsed value, so textures for types or professions outside
        // minecraft resolve under their own namespace.
        return new ResourceLocation(value.m_135827_(),
                "textures/entity/" + type + "/" + category + "/" + value.m_135815_() + ".png");
    }

    private static int parseLevel(String value) {
        try {
            // Clamps to 1..5, so "9" becomes 5 and "0" becomes 1; text that is not a number also
            // gives 1.
            return Math.max(1, Math.min(5, Integer.parseInt(value)));
        } catch (NumberFormatException ignored) {
            return 1;
        }
    }

    private static String levelTexture(int level) {
        return switch (level) {
            case 2 -> "iron";
            case 3 -> "gold";
            case 4 -> "emerald";
            case 5 -> "diamond";
            // Level 1, and any value outside 2..5, shows the stone badge.
            default -> "stone";
        };
    }

    private static ResourceLocation resolveVariant(Entity entity, ResourceLocation defaultTexture) {
        Method method = etfVariantMethod();
        if (method == null) return defaultTexture;
        try {
            // The receiver is null because the looked-up method is invoked as static.
            Object resolved = method.invoke(null, entity, defaultTexture);
            // A null or non-ResourceLocation result keeps the default texture.
            return resolved instanceof ResourceLocation texture ? texture : defaultTexture;
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException ignored) {
            return defaultTexture;
        }
    }

    private static Method etfVariantMethod() {
        if (etfLookupAttempted) return etfVariantMethod;
        etfLookupAttempted = true;
        try {
            Class<?> api = Class.forName("traben.entity_texture_features.ETFApi");
            etfVariantMethod = api.getMethod("getCurrentETFVariantTextureOfEntity", Entity.class, ResourceLocation.class);
        } catch (ClassNotFoundException | NoSuchMethodException | LinkageError ignored) {
            etfVariantMethod = null;
        }
        return etfVariantMethod;
    }
}
