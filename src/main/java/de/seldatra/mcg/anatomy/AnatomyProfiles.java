/*
 * Picks the anatomy profile for a living entity by testing its class against a fixed chain of
 * instanceof checks and returning one of six shared, prebuilt profiles. The first matching branch
 * wins, so a type that fits several checks gets the earliest one. Each branch reads its config
 * toggle on every call, so a changed setting applies on the next lookup. A switched-off toggle
 * yields an empty result just like an unlisted mob type, and isCrawling in DismembermentData
 * therefore treats disabled mobs as having no anatomy.
 */
package de.seldatra.mcg.anatomy;

import de.seldatra.mcg.config.McgConfig;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;

public final class AnatomyProfiles {

    /**
     * Undead humanoids sever at lower trauma than HUMANOID and omit decapitationKills, so losing
     * the head is not reported as lethal for them.
     */
    private static final AnatomyProfile UNDEAD_HUMANOID = AnatomyProfile.builder(BodyPlan.HUMANOID)
            .severable(BodyPart.HEAD, 4.5F)
            .severable(BodyPart.LEFT_ARM, 5.5F)
            .severable(BodyPart.RIGHT_ARM, 5.5F)
            .severable(BodyPart.LEFT_LEG, 6.0F)
            .severable(BodyPart.RIGHT_LEG, 6.0F)
            .build();

    private static final AnatomyProfile HUMANOID = AnatomyProfile.builder(BodyPlan.HUMANOID)
            .severable(BodyPart.HEAD, 6.0F)
            .severable(BodyPart.LEFT_ARM, 7.0F)
            .severable(BodyPart.RIGHT_ARM, 7.0F)
            .severable(BodyPart.LEFT_LEG, 7.5F)
            .severable(BodyPart.RIGHT_LEG, 7.5F)
            .decapitationKills()
            .build();

    /**
     * Only head and legs are listed, so canSever rejects arms for this profile and their threshold
     * reads as Float.MAX_VALUE.
     */
    private static final AnatomyProfile VILLAGER_SHAPED = AnatomyProfile.builder(BodyPlan.HUMANOID)
            .severable(BodyPart.HEAD, 6.0F)
            .severable(BodyPart.LEFT_LEG, 7.5F)
            .severable(BodyPart.RIGHT_LEG, 7.5F)
            .decapitationKills()
            .build();

    /**
     * Arms here are the front limbs; all five parts share one threshold of 6.0.
     */
    private static final AnatomyProfile MEDIUM_QUADRUPED = AnatomyProfile.builder(BodyPlan.QUADRUPED)
            .severable(BodyPart.HEAD, 6.0F)
            .severable(BodyPart.LEFT_ARM, 6.0F)
            .severable(BodyPart.RIGHT_ARM, 6.0F)
            .severable(BodyPart.LEFT_LEG, 6.0F)
            .severable(BodyPart.RIGHT_LEG, 6.0F)
            .decapitationKills()
            .build();

    /**
     * Same parts as MEDIUM_QUADRUPED but with higher thresholds, the head highest at 8.5.
     */
    private static final AnatomyProfile LARGE_QUADRUPED = AnatomyProfile.builder(BodyPlan.QUADRUPED)
            .severable(BodyPart.HEAD, 8.5F)
            .severable(BodyPart.LEFT_ARM, 8.0F)
            .severable(BodyPart.RIGHT_ARM, 8.0F)
            .severable(BodyPart.LEFT_LEG, 8.0F)
            .severable(BodyPart.RIGHT_LEG, 8.0F)
            .decapitationKills()
            .build();

    /**
     * Creepers count as quadrupeds, with the lowest quadruped thresholds.
     */
    private static final AnatomyProfile CREEPER = AnatomyProfile.builder(BodyPlan.QUADRUPED)
            .severable(BodyPart.HEAD, 5.5F)
            .severable(BodyPart.LEFT_ARM, 5.0F)
            .severable(BodyPart.RIGHT_ARM, 5.0F)
            .severable(BodyPart.LEFT_LEG, 5.0F)
            .severable(BodyPart.RIGHT_LEG, 5.0F)
            .decapitationKills()
            .build();

    public static Optional<AnatomyProfile> resolve(LivingEntity entity) {
        // Checked before Zombie, since zombified piglins are zombies too
        if (entity instanceof ZombifiedPiglin) {
            return enabled(McgConfig.ENABLE_PIGLINS.get(), UNDEAD_HUMANOID);
        }
        // Giants share the zombie toggle; only skeletons have their own.
        if (entity instanceof Zombie || entity instanceof AbstractSkeleton || entity instanceof Giant) {
            boolean enabled = entity instanceof AbstractSkeleton
                    ? McgConfig.ENABLE_SKELETONS.get()
                    : McgConfig.ENABLE_ZOMBIES.get();
            return enabled(enabled, UNDEAD_HUMANOID);
        }
        if (entity instanceof Creeper) {
            return enabled(McgConfig.ENABLE_CREEPERS.get(), CREEPER);
        }
        // Piglins not caught by the ZombifiedPiglin check, illagers and endermen all share the
        // full HUMANOID profile, each under its own toggle.
        if (entity instanceof AbstractPiglin || entity instanceof AbstractIllager || entity instanceof EnderMan) {
            boolean enabled = entity instanceof AbstractPiglin
                    ? McgConfig.ENABLE_PIGLINS.get()
                    : entity instanceof AbstractIllager
                    ? McgConfig.ENABLE_ILLAGERS.get()
                    : McgConfig.ENABLE_ENDERMEN.get();
            return enabled(enabled, HUMANOID);
        }
        if (entity instanceof Witch || entity instanceof Villager || entity instanceof WanderingTrader) {
            // Wandering traders fall under the villager toggle.
            boolean enabled = entity instanceof Witch
                    ? McgConfig.ENABLE_WITCHES.get()
                    : McgConfig.ENABLE_VILLAGERS.get();
            return enabled(enabled, VILLAGER_SHAPED);
        }
        if (entity instanceof Cow || entity instanceof MushroomCow || entity instanceof Pig || entity instanceof Sheep
                || entity instanceof Goat || entity instanceof Wolf) {
            // Pigs, sheep, goats and wolves each have their own toggle; cows and mooshrooms both
            // reach the cow toggle at the end of the chain.
            boolean enabled = entity instanceof Pig
                    ? McgConfig.ENABLE_PIGS.get()
                    : entity instanceof Sheep
                    ? McgConfig.ENABLE_SHEEP.get()
                    : entity instanceof Goat
                    ? McgConfig.ENABLE_GOATS.get()
                    : entity instanceof Wolf
                    ? McgConfig.ENABLE_WOLVES.get()
                    : McgConfig.ENABLE_COWS.get();
            return enabled(enabled, MEDIUM_QUADRUPED);
        }
        // Polar bears are the only mobs mapped to LARGE_QUADRUPED.
        if (entity instanceof PolarBear) {
            return enabled(McgConfig.ENABLE_POLAR_BEARS.get(), LARGE_QUADRUPED);
        }
        // No profile uses ARTHROPOD, FLYING or SERPENTINE, and every entity not matched above gets
        // an empty result.
        return Optional.empty();
    }

    /**
     * Returns the shared profile instance, so every mob of one group gets the same object.
     */
    private static Optional<AnatomyProfile> enabled(boolean enabled, AnatomyProfile profile) {
        return enabled ? Optional.of(profile) : Optional.empty();
    }

    private AnatomyProfiles() {
    }
}
