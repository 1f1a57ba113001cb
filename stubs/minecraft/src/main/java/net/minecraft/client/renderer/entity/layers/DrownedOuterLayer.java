// Stand-in for Minecraft's DrownedOuterLayer: the drowned's seaweed layer, drawn with a model of its own.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.DrownedModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class DrownedOuterLayer<T extends LivingEntity> extends RenderLayer<T, DrownedModel<T>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/zombie/drowned_outer_layer.png");
    public final DrownedModel<T> f_116908_;

    public DrownedOuterLayer(DrownedModel<T> model) { f_116908_ = model; }

    @Override public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the baby flag is set by hand. Minecraft's layer copies every property from the
        // parent model and skips invisible entities.
        f_116908_.f_102610_ = entity.m_6162_();
        f_116908_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        f_116908_.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110473_(TEXTURE)), packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
