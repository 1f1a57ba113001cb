package de.seldatra.mcg.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import de.seldatra.mcg.client.InjuryAnimations;
import de.seldatra.mcg.client.LivingRenderState;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Once Forge's Pre event has let the render go on, hides the missing parts and poses the body at the
 * renderer's first pushPose (before its turn and flip, so the stance stays in the world frame), puts
 * the crawl pose over the model's own animation, and undoes both when the render returns. A
 * cancelled render begins nothing and so undoes nothing.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>> {

    @Shadow protected M f_115290_;
    @Shadow @Final protected List<RenderLayer<T, M>> f_115291_;
    @Unique private LivingRenderState.Frame mcg$frame = LivingRenderState.EMPTY;

    @Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;pushPose()V", ordinal = 0))
    private void mcg$beginInjuries(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo callback) {
        this.mcg$frame = LivingRenderState.begin(entity, this.f_115290_, this.f_115291_, partialTick, poseStack);
    }

    @Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V", shift = At.Shift.AFTER))
    private void mcg$applyCrawlPose(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo callback) {
        // The age in ticks the model was animated with: tick count plus the partial tick.
        InjuryAnimations.applyCrawlPose(this.f_115290_, entity, entity.f_19797_ + partialTick);
    }

    @Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("RETURN"))
    private void mcg$closeInjuries(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo callback) {
        this.mcg$frame.close(poseStack);
        this.mcg$frame = LivingRenderState.EMPTY;
    }

}
