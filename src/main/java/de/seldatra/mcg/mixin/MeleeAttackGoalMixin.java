package de.seldatra.mcg.mixin;

import de.seldatra.mcg.anatomy.AnatomyProfiles;
import de.seldatra.mcg.anatomy.BodyPlan;
import de.seldatra.mcg.anatomy.DismembermentData;
import de.seldatra.mcg.config.McgConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Changes the squared attack reach only for crawling humanoid mobs, and only while gore is
 * enabled. Every other mob keeps the reach that vanilla computed.
 */
@Mixin(MeleeAttackGoal.class)
public abstract class MeleeAttackGoalMixin {

    @Shadow @Final protected PathfinderMob f_25540_;

    @Inject(method = "getAttackReachSqr", at = @At("RETURN"), cancellable = true)
    private void mcg$useStandingReachForCrawlingHumanoids(LivingEntity target, CallbackInfoReturnable<Double> callback) {
        if(!McgConfig.ENABLE_GORE.get() || !DismembermentData.isCrawling(this.f_25540_)) return;
        // A mob with no anatomy profile counts as non-humanoid, so it is left alone.
        if(AnatomyProfiles.resolve(this.f_25540_).map(profile -> profile.bodyPlan() != BodyPlan.HUMANOID).orElse(true)) return;
        final float width = this.f_25540_.m_6972_(Pose.STANDING).f_20377_;
        // The standing pose is used so that crawling does not shrink the reach. For example, a
        // width of 0.6 gives a reach of 1.2, which squares to 1.44 before the target's width is
        // added.
        final double reach = width * 2.0D;
        callback.setReturnValue(reach * reach + target.m_20205_());
    }

}
