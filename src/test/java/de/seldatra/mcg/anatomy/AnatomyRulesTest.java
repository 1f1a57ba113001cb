/*
 * Tests the anatomy rules directly, without running attacks: which profile a mob resolves to,
 * which part HitLocator picks for a blow traced from an attacker's eye, and how DismembermentData
 * keeps trauma, severed parts, the sever clock and bleeding. Attackers are zombies placed and
 * turned by hand so their view runs from a chosen eye point toward a chosen aim point, while
 * targets stay at the origin where Host adds them.
 */
package de.seldatra.mcg.anatomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.seldatra.mcg.Host;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The rules that severing rests on: which profile a mob gets, where a blow lands, and the saved injury state. */
class AnatomyRulesTest {

    private final ServerLevel level = Host.level();

    private <T extends LivingEntity> T mob(String id) {
        return Host.mob(level, id);
    }

    private Zombie zombie() {
        return mob("zombie");
    }

    /** Places an attacker at from, looking at the point aimed at. */
    private Zombie attackerAiming(Vec3 from, Vec3 aim) {
        Zombie attacker = zombie();
        // Lowers the position by m_20192_, so the point passed as from becomes the attacker's eye
        // rather than its feet.
        attacker.m_6034_(from.f_82479_, from.f_82480_ - attacker.m_20192_(), from.f_82481_);
        Vec3 d = aim.m_82546_(from);
        // Yaw is atan2(-dx, dz) in degrees: from (0, 1.6, 1.5) toward (0, 1.75, 0.3), d is (0,
        // 0.15, -1.2) and the yaw is ±180, looking toward -Z; the pitch after it is atan2(-0.15,
        // 1.2), about -7.1 degrees, which looks up.
        attacker.m_146922_((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)));
        attacker.m_146926_((float) Math.toDegrees(Math.atan2(-d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_))));
        return attacker;
    }

    private BodyPart hit(LivingEntity target, Vec3 eye, Vec3 aim) {
        // The second argument stays null; orElseThrow fails the test for a mob without a profile.
        return HitLocator.locate(target, null, attackerAiming(eye, aim), AnatomyProfiles.resolve(target).orElseThrow());
    }

    @Test
    void zombifiedPiglinsHaveTheUndeadProfile() {
        // Resolved before zombies, under the piglin switch, but with the undead profile.
        assertEquals(4.5F, AnatomyProfiles.resolve(mob("zombified_piglin")).orElseThrow().traumaThreshold(BodyPart.HEAD));
    }

    @Test
    void blowsTracedFromTheEyeLandInBands() {
        Zombie target = zombie();
        Vec3 eye = new Vec3(0.0, 1.6, 1.5);
        // With the eye 1.5 blocks in front, aims at z 0.3 are split by height and side: high gives
        // HEAD, +x at chest height LEFT_ARM, -x RIGHT_ARM, the middle TORSO and low -x RIGHT_LEG.
        assertEquals(BodyPart.HEAD, hit(target, eye, new Vec3(0.0, 1.75, 0.3)));
        assertEquals(BodyPart.LEFT_ARM, hit(target, eye, new Vec3(0.25, 1.2, 0.3)));
        assertEquals(BodyPart.RIGHT_ARM, hit(target, eye, new Vec3(-0.25, 1.2, 0.3)));
        assertEquals(BodyPart.TORSO, hit(target, eye, new Vec3(0.0, 1.2, 0.3)));
        assertEquals(BodyPart.RIGHT_LEG, hit(target, eye, new Vec3(-0.1, 0.4, 0.3)));

        // A crawler has no legs to hit: its front is the head and its flanks the arms.
        DismembermentData.sever(target, BodyPart.LEFT_LEG);
        DismembermentData.sever(target, BodyPart.RIGHT_LEG);
        // The same low central aim now lands on HEAD, and a blow from the +x side at x 1.5 lands
        // on LEFT_ARM.
        assertEquals(BodyPart.HEAD, hit(target, eye, new Vec3(0.0, 0.4, 0.3)));
        assertEquals(BodyPart.LEFT_ARM, hit(target, new Vec3(1.5, 1.0, 0.0), new Vec3(0.3, 0.3, 0.0)));

        LivingEntity cow = mob("cow");
        Vec3 front = new Vec3(0.0, 1.6, 1.8);
        // For the cow the limb parts sit front and rear: a low +x aim from in front gives
        // LEFT_ARM, and a low -x aim from behind at z -1.8 gives RIGHT_LEG.
        assertEquals(BodyPart.HEAD, hit(cow, front, new Vec3(0.0, 1.1, 0.45)));
        assertEquals(BodyPart.LEFT_ARM, hit(cow, front, new Vec3(0.2, 0.3, 0.45)));
        assertEquals(BodyPart.RIGHT_LEG, hit(cow, new Vec3(0.0, 1.6, -1.8), new Vec3(-0.2, 0.3, -0.45)));
    }

    @Test
    void missHitsTheMiddleOfTheBody() {
        // A null attacker gives no line to trace, and the result is TORSO.
        assertEquals(BodyPart.TORSO, HitLocator.locate(zombie(), null, null, AnatomyProfiles.resolve(zombie()).orElseThrow()));
    }

    @Test
    void severingKeepsTraumaPerPartAndCountsOnce() {
        Zombie zombie = zombie();
        DismembermentData.addTrauma(zombie, BodyPart.LEFT_ARM, 2.0F);
        // addTrauma returns the part's running total: the right arm starts at 3, and the left
        // arm's 2 plus 3 makes 5.
        assertEquals(3.0F, DismembermentData.addTrauma(zombie, BodyPart.RIGHT_ARM, 3.0F));
        assertEquals(5.0F, DismembermentData.addTrauma(zombie, BodyPart.LEFT_ARM, 3.0F));

        assertTrue(DismembermentData.sever(zombie, BodyPart.LEFT_ARM));
        // Five server ticks pass between the two sever calls; the repeat returns false and the
        // clock still reads 5, so severing a part that is already missing records nothing new.
        for (int i = 0; i < 5; i++) level.m_8793_(() -> true);
        assertFalse(DismembermentData.sever(zombie, BodyPart.LEFT_ARM));
        assertEquals(5L, DismembermentData.ticksSinceLastSever(zombie));
        assertEquals(BodyPart.LEFT_ARM.mask(), DismembermentData.missingMask(zombie));
        // The severed part's trauma is dropped; its pair's is kept.
        assertEquals(1.0F, DismembermentData.addTrauma(zombie, BodyPart.LEFT_ARM, 1.0F));
        assertEquals(4.0F, DismembermentData.addTrauma(zombie, BodyPart.RIGHT_ARM, 1.0F));
    }

    @Test
    void aFatalBleedStaysFatalAndRegrowthClearsAll() {
        Villager villager = mob("villager");
        // A mob that was never bleeding gives false.
        assertFalse(DismembermentData.stopBleeding(villager));
        DismembermentData.sever(villager, BodyPart.LEFT_LEG);
        boolean fatal = false;
        // fatal is the running OR of what isFatalBleeding reported, and comparing it after each
        // wound means no later wound turns a fatal bleed back into a non-fatal one.
        for (int wound = 0; wound < 40; wound++) {
            DismembermentData.startBleeding(villager);
            fatal |= DismembermentData.isFatalBleeding(villager);
            assertEquals(fatal, DismembermentData.isFatalBleeding(villager));
        }
        assertTrue(fatal);

        DismembermentData.regenerateAll(villager);
        assertEquals(0, DismembermentData.missingMask(villager));
        assertFalse(DismembermentData.isBleeding(villager));
        // Long.MAX_VALUE is what ticksSinceLastSever reports once no sever is on record.
        assertEquals(Long.MAX_VALUE, DismembermentData.ticksSinceLastSever(villager));
        assertFalse(DismembermentData.stopBleeding(villager));
    }
}
