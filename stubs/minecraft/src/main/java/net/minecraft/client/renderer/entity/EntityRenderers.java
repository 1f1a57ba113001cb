// Stand-in for Minecraft's EntityRenderers: the renderer provider of each entity type, vanilla ones for the supported mobs (model, texture, layers) and those mods register.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.client.renderer.entity.layers.DrownedOuterLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Wolf;

import static net.minecraft.client.model.geom.ModelLayers.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class EntityRenderers {
    static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    static {
        // Each mob here gets a plain MobRenderer with one model and one texture. Minecraft uses
        // per-mob renderers with their own scaling and extra layers, such as sheep wool or wolf
        // collars. Here only drowned keeps a layer.
        mob("zombie", f_171223_, ZombieModel::new, e -> "zombie/zombie");
        mob("husk", f_171223_, ZombieModel::new, e -> "zombie/husk");
        mob("giant", f_171223_, ZombieModel::new, e -> "zombie/zombie");
        mob("zombie_villager", f_171228_, ZombieVillagerModel::new, e -> "zombie_villager/zombie_villager");
        mob("zombified_piglin", f_171206_, PiglinModel::new, e -> "piglin/zombified_piglin");
        mob("skeleton", f_171236_, SkeletonModel::new, e -> "skeleton/skeleton");
        mob("stray", f_171236_, SkeletonModel::new, e -> "skeleton/stray");
        mob("wither_skeleton", f_171236_, SkeletonModel::new, e -> "skeleton/wither_skeleton");
        mob("creeper", f_171285_, CreeperModel::new, e -> "creeper/creeper");
        mob("piglin", f_171206_, PiglinModel::new, e -> "piglin/piglin");
        mob("enderman", f_171142_, EndermanModel::new, e -> "enderman/enderman");
        mob("pillager", f_171161_, IllagerModel::new, e -> "illager/pillager");
        mob("witch", f_171213_, WitchModel::new, e -> "witch");
        mob("villager", f_171210_, VillagerModel::new, e -> "villager/villager");
        mob("wandering_trader", f_171210_, VillagerModel::new, e -> "wandering_trader");
        mob("cow", f_171284_, CowModel::new, e -> "cow/cow");
        mob("mooshroom", f_171199_, CowModel::new, e -> "cow/" + ((MushroomCow) e).m_28554_().m_7912_() + "_mooshroom");
        mob("pig", f_171205_, PigModel::new, e -> "pig/pig");
        mob("sheep", f_171177_, SheepModel::new, e -> "sheep/sheep");
        mob("goat", f_171182_, GoatModel::new, e -> "goat/goat");
        mob("wolf", f_171221_, WolfModel::new, e -> "wolf/" + (((Wolf) e).m_21824_() ? "wolf_tame" : ((Wolf) e).m_21660_() ? "wolf_angry" : "wolf"));
        mob("polar_bear", f_171170_, PolarBearModel::new, e -> "bear/polarbear");
        register(type("drowned"), context -> {
            MobRenderer renderer = new MobRenderer(context, new DrownedModel(context.m_174023_(f_171136_)), e -> "zombie/drowned");
            renderer.m_115326_(new DrownedOuterLayer(new DrownedModel(context.m_174023_(new ModelLayerLocation(new ResourceLocation("drowned"), "outer")))));
            return renderer;
        });
    }

    private static EntityType type(String id) { return BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(id)); }

    private static void mob(String id, ModelLayerLocation layer, Function<ModelPart, EntityModel> model, Function<LivingEntity, String> texture) {
        register(type(id), context -> new MobRenderer(context, model.apply(context.m_174023_(layer)), texture));
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }
}
