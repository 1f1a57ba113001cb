package de.seldatra.mcg.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;

/**
 * Distinguishes mob variants that share one entity type but not one rendering, so
 * remains can reproduce the look of the source mob.
 */
public final class MobAppearance {

    /**
     * A token for the source mob's current variant. An empty string means no variant
     * is recorded for the mob.
     */
    public static String capture(LivingEntity source) {
        // The checks run in order and the first match wins. Tokens are saved with the remains, so
        // renaming one changes how existing remains look.
        if (source instanceof VillagerDataHolder holder) {
            VillagerData data = holder.m_7141_();
            ResourceLocation type = BuiltInRegistries.f_256934_.m_7981_(data.m_35560_());
            ResourceLocation profession = BuiltInRegistries.f_256735_.m_7981_(data.m_35571_());
            // The type and profession registry ids and the third VillagerData value, joined by
            // "|".
            return "villager|" + type + "|" + profession + "|" + data.m_35576_();
        }
        if (source instanceof MushroomCow mooshroom) {
            return mooshroom.m_28554_().m_7912_();
        }
        if (source instanceof Wolf wolf) {
            // Tameness is checked first, so a tamed wolf reads "tame" even while angry.
            if (wolf.m_21824_()) {
                return "tame";
            }
            return wolf.m_21660_() ? "angry" : "wild";
        }
        // An unpowered creeper falls through to the empty token.
        if (source instanceof Creeper creeper && creeper.m_7090_()) {
            return "powered";
        }
        return "";
    }

    private MobAppearance() {
    }
}
