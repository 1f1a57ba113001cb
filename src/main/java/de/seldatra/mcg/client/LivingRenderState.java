/*
 * Temporarily reshapes a living entity's model for one render pass according to its dismemberment
 * state. begin reads the missing-part mask and hides the model parts mapped to each missing body
 * part, including those inside a drowned outer layer's model. It saves their previous flags and
 * applies a body stance to the pose stack, then returns a Frame whose close restores the flags and
 * pops any entry it pushed. Callers must call close after drawing, with the same pose stack. The
 * stance depends on the anatomy profile: crawlers are tilted or dragged along the ground,
 * quadrupeds sink per missing mobility limb, and other entities lean for one missing leg or a
 * missing head.
 */
package de.seldatra.mcg.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.seldatra.mcg.anatomy.AnatomyProfiles;
import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.BodyPlan;
import de.seldatra.mcg.anatomy.DismembermentData;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.DrownedOuterLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

import org.joml.Quaternionf;

public final class LivingRenderState {

    /**
     * Shared no-op frame: its list is empty and it pushed nothing, so close does nothing and one
     * instance serves every entity left unchanged.
     */
    public static final Frame EMPTY = new Frame(List.of(), false);

    public static Frame begin(final LivingEntity entity,
                              final EntityModel<?> model,
                              final List<? extends RenderLayer<?, ?>> layers,
                              final float partialTick,
                              final PoseStack poseStack) {
        final int mask = DismembermentData.missingMask(entity);
        if (mask == 0) {
            return EMPTY;
        }

        // hideMissing returns a new ArrayList, so the drowned layer's states can be appended to
        // it.
        final List<ModelPartState> hiddenParts = hideMissing(model, mask);
        for (final RenderLayer<?, ?> layer : layers) {
            if (layer instanceof DrownedOuterLayer<?> drownedOuter) {
                hiddenParts.addAll(hideMissing(drownedOuter.f_116908_, mask));
            }
        }
        // Passing true makes the stance push a pose entry, and the result reports whether it did,
        // which is what tells close to pop.
        final boolean pushedPose = applyBodyStance(entity, partialTick, poseStack, true);
        return hiddenParts.isEmpty() && !pushedPose ? EMPTY : new Frame(hiddenParts, pushedPose);
    }

    public static boolean applyBodyStanceInline(final LivingEntity entity, final float partialTick, final PoseStack poseStack) {
        // Produces the same stance transforms but never pushes, so the caller's pose stack is
        // changed in place and no Frame is involved.
        return applyBodyStance(entity, partialTick, poseStack, false);
    }

    private static List<ModelPartState> hideMissing(final EntityModel<?> model, final int mask) {
        // Identity keys deduplicate a part reached from two body parts, such as the villager arms
        // child for both arm bits. If it were recorded twice, the second record would save the
        // already-hidden flags, and restoring in list order would then leave the part hidden.
        final Map<ModelPart, Boolean> unique = new IdentityHashMap<>();
        for (final BodyPart part : BodyPart.values()) {
            if ((mask & part.mask()) == 0) continue;
            modelParts(model, part).forEach(modelPart -> unique.put(modelPart, Boolean.TRUE));
        }

        final List<ModelPartState> states = new ArrayList<>(unique.size());
        unique.keySet().forEach(part -> {
            // The previous f_104207_ and f_233556_ values are saved before being set to false and
            // true, so Frame.close can put back whatever they were.
            states.add(new ModelPartState(part, part.f_104207_, part.f_233556_));
            part.f_104207_ = false;
            part.f_233556_ = true;
        });
        return states;
    }

    private static List<ModelPart> modelParts(final EntityModel<?> model, final BodyPart part) {
        // The first matching model type wins; a model of none of these types hides nothing and
        // yields an empty list.
        if (model instanceof HumanoidModel<?> humanoid) {
            return switch (part) {
                // Losing the head hides two humanoid parts.
                case HEAD -> List.of(humanoid.f_102808_, humanoid.f_102809_);
                case TORSO -> List.of(humanoid.f_102810_);
                case LEFT_ARM -> List.of(humanoid.f_102812_);
                case RIGHT_ARM -> List.of(humanoid.f_102811_);
                case LEFT_LEG -> List.of(humanoid.f_102814_);
                case RIGHT_LEG -> List.of(humanoid.f_102813_);
            };
        }
        if (model instanceof CreeperModel<?> creeper) {
            final ModelPart root = creeper.m_142109_();
            return switch (part) {
                // existingChild adds only children that the root reports having, so an absent
                // child yields an empty list instead of being looked up.
                case HEAD -> existingChild(root, "head");
                case TORSO -> existingChild(root, "body");
                case LEFT_ARM -> existingChild(root, "left_front_leg");
                case RIGHT_ARM -> existingChild(root, "right_front_leg");
                case LEFT_LEG -> existingChild(root, "left_hind_leg");
                case RIGHT_LEG -> existingChild(root, "right_hind_leg");
            };
        }
        if (model instanceof IllagerModel<?> illager) {
            final ModelPart root = illager.m_142109_();
            return switch (part) {
                case HEAD -> existing(illager.m_5585_(), illager.m_102934_());
                case TORSO -> existingChild(root, "body");
                // Each arm lists both a separate arm child and a shared arms child, covering
                // whichever the model has; hideMissing deduplicates the shared one.
                case LEFT_ARM -> existingChild(root, "left_arm", "arms");
                case RIGHT_ARM -> existingChild(root, "right_arm", "arms");
                case LEFT_LEG -> existingChild(root, "left_leg");
                case RIGHT_LEG -> existingChild(root, "right_leg");
            };
        }
        if (model instanceof VillagerModel<?> villager) {
            final ModelPart root = villager.m_142109_();
            return switch (part) {
                case HEAD -> List.of(villager.m_5585_());
                case TORSO -> existingChild(root, "body");
                // Both arms map to one arms child, so losing either arm hides both.
                case LEFT_ARM, RIGHT_ARM -> existingChild(root, "arms");
                case LEFT_LEG -> existingChild(root, "left_leg");
                case RIGHT_LEG -> existingChild(root, "right_leg");
            };
        }
        if (model instanceof QuadrupedModel<?> quadruped) {
            return switch (part) {
                case HEAD -> List.of(quadruped.f_103492_);
                case TORSO -> List.of(quadruped.f_103493_);
                case LEFT_ARM -> List.of(quadruped.f_170855_);
                case RIGHT_ARM -> List.of(quadruped.f_170854_);
                case LEFT_LEG -> List.of(quadruped.f_170853_);
                case RIGHT_LEG -> List.of(quadruped.f_170852_);
            };
        }
        if (model instanceof WolfModel<?> wolf) {
            return switch (part) {
                case HEAD -> List.of(wolf.f_104107_);
                case TORSO -> List.of(wolf.f_104109_);
                case LEFT_ARM -> List.of(wolf.f_171084_);
                case RIGHT_ARM -> List.of(wolf.f_171083_);
                case LEFT_LEG -> List.of(wolf.f_171082_);
                case RIGHT_LEG -> List.of(wolf.f_171081_);
            };
        }
        return List.of();
    }

    /**
     * Each branch returns true exactly when it transformed the stack, having pushed first if
     * asked; begin relies on this for the matching pop.
     */
    private static boolean applyBodyStance(final LivingEntity entity, final float partialTick, final PoseStack poseStack, final boolean pushPose) {
        // Crawling takes precedence over the other stances. Without a resolvable profile nothing
        // is pushed and false is returned; with one, the push happens before the plan-specific
        // transform.
        if (DismembermentData.isCrawling(entity)) {
            return AnatomyProfiles.resolve(entity).map(profile -> {
                pushPoseIfNeeded(poseStack, pushPose);
                if (profile.bodyPlan() == BodyPlan.HUMANOID) {
                    applyHumanoidCrawl(entity, partialTick, poseStack);
                } else {
                    applyGroundDrag(entity, partialTick, poseStack);
                }
                return true;
            }).orElse(false);
        }

        return AnatomyProfiles.resolve(entity)
                .map(profile -> profile.bodyPlan() == BodyPlan.QUADRUPED
                        ? applyQuadrupedCollapse(entity, partialTick, poseStack, pushPose)
                        : applyHumanoidInjuryStance(entity, partialTick, poseStack, pushPose))
                .orElse(false);
    }

    private static boolean applyQuadrupedCollapse(final LivingEntity entity, final float partialTick, final PoseStack poseStack, final boolean pushPose) {
        return AnatomyProfiles.resolve(entity).map(profile -> {
            final int missing = DismembermentData.missingMobilityLimbCount(entity, profile);
            // Returns before any push when no mobility limb is missing, so an intact quadruped
            // costs no pose entry.
            if (missing == 0) {
                return false;
            }
            pushPoseIfNeeded(poseStack, pushPose);

            // The drop grows with the number of missing limbs; four or more use the default of
            // 0.340.
            final double baseDrop = switch (missing) {
                case 1 -> 0.015D;
                case 2 -> 0.075D;
                case 3 -> 0.200D;
                default -> 0.340D;
            };
            // The limp bob applies only below four missing limbs and scales with the count. With
            // two missing it adds at most 0.018 × 2 = 0.036, for a total drop of up to 0.111.
            final double limp = missing < 4
                    ? Math.abs(Math.sin((entity.f_19797_ + partialTick) * 0.42D)) * 0.018D * missing
                    : 0.0D;

            poseStack.m_85837_(0.0, -baseDrop - limp, 0.0);
            return true;
        }).orElse(false);
    }

    private static boolean applyHumanoidInjuryStance(final LivingEntity entity, final float partialTick, final PoseStack poseStack, final boolean pushPose) {
        // Only exactly one missing leg counts as limping; zero or two do not.
        final boolean limping = DismembermentData.missingLegCount(entity) == 1;
        final boolean headless = DismembermentData.isHeadless(entity);
        if (!limping && !headless) {
            return false;
        }

        final float age = entity.f_19797_ + partialTick;
        float roll = 0.0F;
        float pitch = 0.0F;
        double sink = 0.0D;

        if (limping) {
            final float stride = entity.f_267362_.m_267590_(partialTick) * 0.6662F;
            final float strideAmount = Mth.m_14036_(entity.f_267362_.m_267711_(partialTick), 0.0F, 1.0F);
            // side is +1 when the left leg is missing and -1 otherwise; it flips the roll
            // direction and shifts the dip phase by π for the left side.
            final float side = DismembermentData.isMissing(entity, BodyPart.LEFT_LEG) ? 1.0F : -1.0F;
            final float dip = 0.5F + 0.5F * Mth.m_14031_(stride + (side > 0.0F ? 3.1415927F : 0.0F));
            // Example with strideAmount 0: sink is 0.05, roll is 4 × side degrees and pitch is 0,
            // so a limper still tilts while standing still.
            sink += 0.05D + (dip * 0.11D * strideAmount);
            roll += side * (4.0F + Mth.m_14031_(stride) * 5.0F * strideAmount);
            pitch += Mth.m_14089_(stride) * 3.5F * strideAmount;
        }

        if (headless) {
            // The headless wobble uses two slow, different rates, so roll and pitch drift out of
            // step with each other.
            roll += Mth.m_14031_(age * 0.089F) * 2.6F;
            pitch += Mth.m_14031_(age * 0.053F) * 2.2F;
        }

        pushPoseIfNeeded(poseStack, pushPose);
        poseStack.m_85837_(0.0, -sink, 0.0);
        final float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        // 0.017453292 is π/180 and converts degrees to radians; roll and pitch stay in degrees
        // until the quaternion is built.
        final float yawRadians = (180.0F - bodyYaw) * 0.017453292F;
        // Rotating by the yaw, tilting, then rotating back applies pitch and roll about the body's
        // own axes while leaving its facing unchanged.
        final Quaternionf lean = new Quaternionf()
                .rotationY(yawRadians)
                .mul(new Quaternionf().rotationX(pitch * 0.017453292F))
                .mul(new Quaternionf().rotationZ(roll * 0.017453292F))
                .mul(new Quaternionf().rotationY(-yawRadians));
        poseStack.m_252781_(lean);
        return true;
    }

    private static void applyHumanoidCrawl(final LivingEntity entity, final float partialTick, final PoseStack poseStack) {
        final float age = entity.f_19797_ + partialTick;
        final float effort = InjuryAnimations.crawlEffort(entity);
        final float phase = InjuryAnimations.crawlPhase(entity, age);
        final float pull = Mth.m_14031_(phase);
        final float shoulderLift = Math.abs(Mth.m_14089_(phase)) * 0.035F * effort;
        final float roll = Mth.m_14031_(phase) * (1.5F + 3.5F * effort);
        // Pitch is centred on -88 degrees, with a phase term scaled by 2.8 × effort.
        final float pitch = -88.0F - Mth.m_14089_(phase) * 2.8F * effort;

        final float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        final float yawRadians = (180.0F - bodyYaw) * 0.017453292F;
        final float forwardYaw = bodyYaw * 0.017453292F;
        final double forwardX = -Mth.m_14031_(forwardYaw);
        final double forwardZ = Mth.m_14089_(forwardYaw);

        // The rotation pivots between two heights: the stack is raised to half the current height,
        // rotated, then lowered by 0.7 of the standing height. Example: standing 1.8 and current
        // 0.6 give a rise of 0.3 and a drop of 1.26, so the model point at 1.26 lands on the pivot
        // at 0.3.
        final float standingHeight = entity.m_6972_(Pose.STANDING).f_20378_;
        final float standingBodyCenter = standingHeight * 0.7F;
        final float crawlingBodyCenter = entity.m_20206_() * 0.5F;

        // The forward nudge and shoulder lift come before the rotation, so they move in unrotated
        // coordinates rather than along the tilted axes.
        poseStack.m_85837_(forwardX * pull * 0.032D * effort, shoulderLift, forwardZ * pull * 0.032D * effort);
        poseStack.m_85837_(0.0, crawlingBodyCenter, 0.0);

        final Quaternionf localCrawl = new Quaternionf()
                .rotationY(yawRadians)
                .mul(new Quaternionf().rotationX(pitch * 0.017453292F))
                .mul(new Quaternionf().rotationZ(roll * 0.017453292F))
                .mul(new Quaternionf().rotationY(-yawRadians));
        poseStack.m_252781_(localCrawl);

        poseStack.m_85837_(0.0, -standingBodyCenter, 0.0);
    }

    private static void applyGroundDrag(final LivingEntity entity, final float partialTick, final PoseStack poseStack) {
        final float age = entity.f_19797_ + partialTick;
        final double horizontalSpeed = Math.sqrt(entity.m_20184_().f_82479_ * entity.m_20184_().f_82479_ + entity.m_20184_().f_82481_ * entity.m_20184_().f_82481_);
        // Non-humanoid crawlers use their own scaling, 20 with bounds 0.12 and 1.0, in place of
        // crawlEffort's 14 and 0.16, and no speed multiplier.
        final float effort = Mth.m_14036_((float) (horizontalSpeed * 20.0), 0.12F, 1.0F);
        final float phase = age * (0.28F + effort * 0.52F);
        final float drag = Mth.m_14031_(phase) * 0.025F * effort;
        final float roll = Mth.m_14031_(phase * 0.5F) * 4.0F * effort;

        final float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        final float forwardYaw = bodyYaw * 0.017453292F;
        // The y offset starts at -0.30 and adds a phase term scaled by 0.025, with forward drag
        // along the body yaw.
        poseStack.m_85837_(
                -Mth.m_14031_(forwardYaw) * drag,
                -0.30D - Math.abs(Mth.m_14089_(phase)) * 0.025D,
                Mth.m_14089_(forwardYaw) * drag
        );
        poseStack.m_252781_(Axis.f_252436_.m_252977_(roll));
    }

    private static void pushPoseIfNeeded(final PoseStack poseStack, final boolean pushPose) {
        // Only begin asks for a push; the inline path leaves the stack depth unchanged.
        if (pushPose) {
            poseStack.m_85836_();
        }
    }

    private static List<ModelPart> existing(final ModelPart... parts) {
        final List<ModelPart> result = new ArrayList<>(parts.length);
        for (final ModelPart part : parts) {
            // Null parts are dropped, so an illager model lacking one head part still hides the
            // other.
            if (part != null) result.add(part);
        }
        return result;
    }

    private static List<ModelPart> existingChild(final ModelPart root, final String... names) {
        final List<ModelPart> result = new ArrayList<>(names.length);
        for (final String name : names) {
            if (root.m_233562_(name)) {
                result.add(root.m_171324_(name));
            }
        }
        return result;
    }

    /**
     * Holds what one begin call changed; close must run once after the entity is drawn, with the
     * same pose stack, to undo it.
     */
    public static final class Frame {
        private final List<ModelPartState> hiddenParts;
        private final boolean pushedPose;

        private Frame(final List<ModelPartState> hiddenParts, final boolean pushedPose) {
            this.hiddenParts = hiddenParts;
            this.pushedPose = pushedPose;
        }

        public void close(final PoseStack poseStack) {
            // Each saved part gets its original flags back; the pop matches the push made through
            // pushPoseIfNeeded during begin.
            hiddenParts.forEach(ModelPartState::restore);
            if (pushedPose) {
                poseStack.m_85849_();
            }
        }
    }

    /**
     * Snapshot of one part's two flags, taken before hideMissing overwrites them.
     */
    private record ModelPartState(ModelPart part, boolean visible, boolean skipDraw) {
        private void restore() {
            part.f_104207_ = visible;
            part.f_233556_ = skipDraw;
        }
    }

    private LivingRenderState() {
    }
}
