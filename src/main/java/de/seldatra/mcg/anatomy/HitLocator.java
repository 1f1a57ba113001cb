/*
 * Maps a hit on a living entity to one body part from the impact point. findImpact traces the
 * projectile's path or the attacker's m_20252_ ray against a slightly enlarged box. localLeft and
 * localForward then turn the offset into body-relative side and forward values from the body yaw.
 * locate normalises these with height and applies fixed thresholds, chosen by body plan and
 * crawling state.
 */
package de.seldatra.mcg.anatomy;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class HitLocator {

    private HitLocator() {
    }

    /**
     * Side is positive to the target's left, and a value of exactly 0 counts as left. Side and
     * forward are scaled by half the box's x size, with a floor of 0.01 to avoid division by zero.
     * Height is clamped to 0..1.
     */
    public static BodyPart locate(LivingEntity target, Entity directSource, Entity attacker, AnatomyProfile profile) {
        Vec3 impact = findImpact(target, directSource, attacker);
        AABB bounds = target.m_20191_();
        double localLeft = localLeft(target, impact);
        double normalizedSide = localLeft / Math.max(bounds.m_82362_() * 0.5, 0.01);
        double normalizedForward = localForward(target, impact) / Math.max(bounds.m_82362_() * 0.5, 0.01);
        // Height is measured from the box bottom as a fraction of its m_82376_ size, floored at
        // 0.01 to avoid division by zero.
        double relativeHeight = Mth.m_14008_((impact.f_82480_ - bounds.f_82289_) / Math.max(bounds.m_82376_(), 0.01), 0.0, 1.0);

        if (profile.bodyPlan() == BodyPlan.QUADRUPED) {
            return locateQuadruped(relativeHeight, normalizedSide, normalizedForward);
        }

        // Crawling humanoids have no legs in this test: forward hits reach the head, wide side
        // hits the arms, the rest the torso.
        if (DismembermentData.isCrawling(target)) {
            if (normalizedForward >= 0.28) {
                return BodyPart.HEAD;
            }
            if (Math.abs(normalizedSide) >= 0.34) {
                return normalizedSide >= 0.0 ? BodyPart.LEFT_ARM : BodyPart.RIGHT_ARM;
            }
            return BodyPart.TORSO;
        }

        if (relativeHeight >= 0.72) {
            return BodyPart.HEAD;
        }
        if (relativeHeight <= 0.40) {
            return normalizedSide >= 0.0 ? BodyPart.LEFT_LEG : BodyPart.RIGHT_LEG;
        }
        // Arms need a wide side offset in the middle band: height 0.55 with side -0.6 gives
        // RIGHT_ARM, while side -0.3 gives TORSO.
        if (relativeHeight <= 0.78 && Math.abs(normalizedSide) >= 0.46) {
            return normalizedSide >= 0.0 ? BodyPart.LEFT_ARM : BodyPart.RIGHT_ARM;
        }
        return BodyPart.TORSO;
    }

    private static BodyPart locateQuadruped(double relativeHeight, double normalizedSide, double normalizedForward) {
        // The head needs a forward hit that is not too low: forward 0.5 at height 0.3 falls to the
        // low branch and yields a front arm.
        if (normalizedForward >= 0.34 && relativeHeight >= 0.38) {
            return BodyPart.HEAD;
        }
        if (relativeHeight <= 0.58) {
            // Front legs of a quadruped are tracked as its arms.
            boolean left = normalizedSide >= 0.0;
            boolean front = normalizedForward >= 0.0;
            if (front) {
                return left ? BodyPart.LEFT_ARM : BodyPart.RIGHT_ARM;
            }
            return left ? BodyPart.LEFT_LEG : BodyPart.RIGHT_LEG;
        }
        return BodyPart.TORSO;
    }

    private static Vec3 findImpact(LivingEntity target, Entity directSource, Entity attacker) {
        // The box is grown by 0.12 so rays grazing the edge still count.
        AABB hitBox = target.m_20191_().m_82400_(0.12);
        if (directSource instanceof Projectile projectile) {
            Vec3 motion = projectile.m_20184_();
            // The projectile ray runs from 1.5 motions behind to one motion ahead; if it misses,
            // the projectile's own position is used.
            Vec3 start = projectile.m_20182_().m_82546_(motion.m_82490_(1.5));
            return hitBox.m_82371_(start, projectile.m_20182_().m_82549_(motion)).orElse(projectile.m_20182_());
        }
        if (attacker instanceof LivingEntity livingAttacker) {
            Vec3 start = livingAttacker.m_146892_();
            // The melee ray reaches 7 units from m_146892_; on a miss the point is raised by 0.55
            // of m_20206_ from the target's coordinates.
            Vec3 end = start.m_82549_(livingAttacker.m_20252_(1.0F).m_82490_(7.0));
            return hitBox.m_82371_(start, end).orElse(new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.55, target.m_20189_()));
        }
        return new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.55, target.m_20189_());
    }

    private static double localLeft(LivingEntity target, Vec3 impact) {
        Vec3 offset = impact.m_82546_(target.m_20182_());
        // f_20883_ is in degrees and is converted to radians before building the horizontal
        // direction vector.
        float bodyYaw = target.f_20883_ * ((float) Math.PI / 180.0F);
        Vec3 left = new Vec3(Mth.m_14089_(bodyYaw), 0.0, Mth.m_14031_(bodyYaw));
        return offset.m_82526_(left);
    }

    private static double localForward(LivingEntity target, Vec3 impact) {
        Vec3 offset = impact.m_82546_(target.m_20182_());
        float bodyYaw = target.f_20883_ * ((float) Math.PI / 180.0F);
        Vec3 forward = new Vec3(-Mth.m_14031_(bodyYaw), 0.0, Mth.m_14089_(bodyYaw));
        return offset.m_82526_(forward);
    }
}
