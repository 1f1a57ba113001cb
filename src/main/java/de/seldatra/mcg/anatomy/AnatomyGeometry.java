/*
 * Computes the world point where a body part joins a living entity by adding three offsets to the
 * entity position: sideways by side of the body, forward or back for quadrupeds only, and upward
 * as a fraction of the entity's m_20206_ value. Sideways and forward offsets scale with m_20205_,
 * which the existing comment treats as width, and follow the yaw angle, so the points turn with
 * the body.
 */
package de.seldatra.mcg.anatomy;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class AnatomyGeometry {

    public static Vec3 attachmentPoint(LivingEntity entity, BodyPart part, BodyPlan bodyPlan) {
        // Converts the yaw from degrees to radians for the trig helpers.
        float yawRadians = entity.f_20883_ * ((float) Math.PI / 180.0F);
        // Two horizontal directions at right angles, one for sideways and one for forward offsets,
        // which lateral and longitudinal scale.
        Vec3 side = new Vec3(Mth.m_14089_(yawRadians), 0.0D, Mth.m_14031_(yawRadians));
        Vec3 forward = new Vec3(-Mth.m_14031_(yawRadians), 0.0D, Mth.m_14089_(yawRadians));
        double lateral = lateralOffset(entity, part);
        double longitudinal = longitudinalOffset(entity, part, bodyPlan);
        double height = heightOffset(entity, part, bodyPlan);
        return entity.m_20182_()
                .m_82549_(side.m_82490_(lateral))
                .m_82549_(forward.m_82490_(longitudinal))
                .m_82520_(0.0D, height, 0.0D);
    }

    private static double lateralOffset(LivingEntity entity, BodyPart part) {
        double side = switch (part) {
            case LEFT_ARM, LEFT_LEG -> 1.0D;
            case RIGHT_ARM, RIGHT_LEG -> -1.0D;
            default -> 0.0D;
        };
        // Left is +1 and right -1; with a width of 0.6, a left limb sits 0.252 out.
        return side * entity.m_20205_() * 0.42D;
    }

    /**
     * Only quadrupeds get a fore-aft spread, with head and front limbs ahead and hind limbs
     * behind; for a width of 0.9 the head sits 0.504 forward and each hind leg 0.27 back.
     */
    private static double longitudinalOffset(LivingEntity entity, BodyPart part, BodyPlan bodyPlan) {
        if (bodyPlan != BodyPlan.QUADRUPED) {
            return 0.0D;
        }
        // With no default branch the switch must name every BodyPart constant, so adding one to
        // the enum stops this from compiling until it is handled here and in heightOffset.
        double direction = switch (part) {
            case HEAD -> 0.56D;
            case LEFT_ARM, RIGHT_ARM -> 0.30D;
            case LEFT_LEG, RIGHT_LEG -> -0.30D;
            case TORSO -> 0.0D;
        };
        return direction * entity.m_20205_();
    }

    /**
     * Every plan other than QUADRUPED, including ARTHROPOD, FLYING and SERPENTINE, takes the
     * humanoid factors below; for an m_20206_ of 1.95 the head point is at 1.56 and the legs at
     * 0.468.
     */
    private static double heightOffset(LivingEntity entity, BodyPart part, BodyPlan bodyPlan) {
        if (bodyPlan == BodyPlan.QUADRUPED) {
            double factor = switch (part) {
                case HEAD -> 0.62D;
                case TORSO -> 0.52D;
                case LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG -> 0.20D;
            };
            return entity.m_20206_() * factor;
        }

        double factor = switch (part) {
            case HEAD -> 0.80D;
            case TORSO -> 0.52D;
            case LEFT_ARM, RIGHT_ARM -> 0.57D;
            case LEFT_LEG, RIGHT_LEG -> 0.24D;
        };
        return entity.m_20206_() * factor;
    }

    private AnatomyGeometry() {
    }
}
