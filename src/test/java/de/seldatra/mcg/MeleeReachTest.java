/*
 * Compares the squared reach a MeleeAttackGoal gives a mob against the shared zombie target with
 * the vanilla formula, twice the mob's width squared plus 0.6. A zombie of standing width 0.6
 * gives 1.2 squared plus 0.6, which is 2.04, and a zombie crawling on severed legs must keep that
 * figure.
 */
package de.seldatra.mcg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.DismembermentData;
import de.seldatra.mcg.config.McgConfig;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class MeleeReachTest {
    private final ServerLevel level = Host.level();
    private final Zombie target = Host.mob(level, "zombie");

    @Test
    void crawlingZombieKeepsTheReachOfItsStandingWidth() {
        Zombie crawler = maimed(Host.<Zombie>mob(level, "zombie"), BodyPart.LEFT_LEG, BodyPart.RIGHT_LEG);
        assertEquals(1.44 + 0.6, reach(crawler), 1e-5);
    }

    @Test
    void othersKeepTheVanillaReachOfTheirBox() {
        assertEquals(1.44 + 0.6, reach(Host.<Zombie>mob(level, "zombie")), 1e-5);
        Wolf wolf = maimed(Host.<Wolf>mob(level, "wolf"), BodyPart.LEFT_ARM, BodyPart.RIGHT_ARM, BodyPart.LEFT_LEG, BodyPart.RIGHT_LEG);
        // A wolf with all four limb parts severed is held to the vanilla formula for its current
        // width.
        assertEquals(vanilla(wolf), reach(wolf), 1e-5);
        Zombie crawler = maimed(Host.<Zombie>mob(level, "zombie"), BodyPart.LEFT_LEG, BodyPart.RIGHT_LEG);
        boolean gore = McgConfig.ENABLE_GORE.get();
        // With gore off even the legless zombie falls back to vanilla; the old value is put back
        // in finally, so a failing assert does not carry the change into other tests.
        McgConfig.ENABLE_GORE.set(false);
        try {
            assertEquals(vanilla(crawler), reach(crawler), 1e-5);
        } finally {
            McgConfig.ENABLE_GORE.set(gore);
        }
    }

    private static <T extends LivingEntity> T maimed(T mob, BodyPart... parts) {
        for (BodyPart part : parts) DismembermentData.sever(mob, part);
        mob.m_6210_();
        return mob;
    }

    private static double vanilla(PathfinderMob mob) { return Math.pow(2 * mob.m_20205_(), 2) + 0.6; }

    private double reach(PathfinderMob mob) {
        // The anonymous subclass lets the test call m_6639_ with the shared zombie as the target.
        return new MeleeAttackGoal(mob, 1.0, false) { double reach() { return m_6639_(target); } }.reach();
    }
}
