/*
 * Poses crawling dismembered entities whose body plan is humanoid. crawlEffort turns current
 * movement into an effort value, and crawlPhase turns age plus effort into an oscillation angle.
 * applyCrawlPose feeds both into model part rotations: humanoid models get arms, head and body
 * posed, while villager and illager models get only the head. LivingRenderState reuses crawlEffort
 * and crawlPhase for the matching whole-body transform.
 */
package de.seldatra.mcg.client;

import de.seldatra.mcg.McgTuning;
import de.seldatra.mcg.anatomy.AnatomyProfiles;
import de.seldatra.mcg.anatomy.BodyPlan;
import de.seldatra.mcg.anatomy.DismembermentData;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public final class InjuryAnimations {

    public static boolean isCrawlPosing(final LivingEntity entity) {
        // Both conditions must hold; an entity with no resolvable anatomy profile, or with a
        // non-humanoid plan, never gets the crawl pose.
        return DismembermentData.isCrawling(entity)
                && AnatomyProfiles.resolve(entity)
                .map(profile -> profile.bodyPlan() == BodyPlan.HUMANOID)
                .orElse(false);
    }

    public static float crawlEffort(final LivingEntity entity) {
        // Only the horizontal x and z components count toward speed.
        double horizontal = Math.sqrt(entity.m_20184_().f_82479_ * entity.m_20184_().f_82479_ + entity.m_20184_().f_82481_ * entity.m_20184_().f_82481_);
        // A crawl-posing entity has its speed divided by the crawl speed multiplier before
        // scaling. Example without the division: a magnitude of 0.04 gives 0.04 × 14 = 0.56,
        // inside the 0.16 and 1.0 bounds passed below.
        if (isCrawlPosing(entity)) horizontal /= McgTuning.HUMANOID_CRAWL_SPEED_MULTIPLIER;
        return Mth.m_14036_((float) (horizontal * 14.0), 0.16F, 1.0F);
    }

    public static float crawlPhase(final LivingEntity entity, final float ageInTicks) {
        // Higher effort speeds the cycle: effort 1.0 advances the phase by 0.9 per tick, and
        // effort 0.16 advances it by about 0.41.
        return ageInTicks * (0.32F + crawlEffort(entity) * 0.58F);
    }

    public static void applyCrawlPose(final EntityModel<?> model, final LivingEntity entity, final float ageInTicks) {
        if (!isCrawlPosing(entity)) {
            return;
        }

        if (model instanceof HumanoidModel<?> humanoid) {
            poseHumanoid(humanoid, entity, ageInTicks);
        } else if (model instanceof VillagerModel<?> villager) {
            raiseHead(villager.m_5585_(), crawlPhase(entity, ageInTicks));
        } else if (model instanceof IllagerModel<?> illager) {
            raiseHead(illager.m_5585_(), crawlPhase(entity, ageInTicks));
        }
    }

    private static void poseHumanoid(final HumanoidModel<?> model, final LivingEntity entity, final float ageInTicks) {
        // Expects ageInTicks to be the entity's tick count plus the partial tick, as
        // applyHumanoidCrawl builds it.
        final float partialTick = ageInTicks - entity.f_19797_;
        final float phase = crawlPhase(entity, ageInTicks);
        final float effort = crawlEffort(entity);
        final float stroke = Mth.m_14031_(phase);
        final float lunge = Mth.m_14031_(entity.m_21324_(partialTick) * 3.1415927F);

        final float reach = -2.55F;
        final float strokeAmplitude = 0.42F + 0.28F * effort;
        // Both arms share the reach base, but stroke is added to one arm and subtracted from the
        // other, so they alternate. With stroke 1 and effort 1 the amplitude is 0.7, giving -1.85
        // and -3.25 before the shared lunge term.
        model.f_102811_.f_104203_ = reach + stroke * strokeAmplitude - lunge * 0.7F;
        model.f_102812_.f_104203_ = reach - stroke * strokeAmplitude - lunge * 0.7F;
        model.f_102811_.f_104204_ = -0.08F;
        model.f_102812_.f_104204_ = 0.08F;
        model.f_102811_.f_104205_ = 0.5F + Mth.m_14089_(phase) * 0.12F * effort;
        model.f_102812_.f_104205_ = -0.5F + Mth.m_14089_(phase) * 0.12F * effort;

        model.f_102808_.f_104203_ = -1.12F + Mth.m_14089_(phase * 0.5F) * 0.08F;
        model.f_102808_.f_104204_ = Mth.m_14036_(model.f_102808_.f_104204_, -0.5F, 0.5F);
        model.f_102808_.f_104205_ = 0.0F;
        model.f_102809_.m_104315_(model.f_102808_);
        model.f_102810_.f_104204_ = stroke * 0.1F * (0.4F + 0.6F * effort);

        // The player's extra parts copy from the arm and body parts after those are set, so this
        // block must stay below the assignments above.
        if (model instanceof PlayerModel<?> player) {
            player.f_103374_.m_104315_(model.f_102812_);
            player.f_103375_.m_104315_(model.f_102811_);
            player.f_103378_.m_104315_(model.f_102810_);
        }
    }

    private static void raiseHead(final ModelPart head, final float phase) {
        head.f_104203_ = -1.0F + Mth.m_14089_(phase * 0.5F) * 0.08F;
        head.f_104204_ = Mth.m_14036_(head.f_104204_, -0.5F, 0.5F);
        head.f_104205_ = 0.0F;
    }

    private InjuryAnimations() {
    }
}
