// Stand-in for Minecraft's LivingEntityRenderer: turns, flips and poses a living entity's model, draws it and its layers, with the Forge render events around.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); f_115290_ = model; }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

    @Override public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poseStack, buffer, packedLight))) return;
        poseStack.m_85836_();
        f_115290_.f_102610_ = entity.m_6162_();
        // Head yaw uses the entity's current yaw and pitch is not interpolated. Minecraft's
        // renderer lerps both head rotation and pitch with partialTick.
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_), headYaw = entity.m_146908_() - bodyYaw, pitch = entity.m_146909_(), age = entity.f_19797_ + partialTick;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180f - bodyYaw));
        if (entity.f_20919_ > 0) poseStack.m_252781_(Axis.f_252403_.m_252977_(Math.min(1f, (float) Math.sqrt((entity.f_20919_ + partialTick - 1f) / 20f * 1.6f)) * 90f));
        poseStack.m_85841_(-1f, -1f, 1f);
        poseStack.m_252880_(0f, -1.501f, 0f);
        float speed = 0, position = 0;
        if (entity.m_6084_()) {
            speed = Math.min(1f, entity.f_267362_.m_267711_(partialTick));
            position = entity.f_267362_.m_267590_(partialTick) * (entity.m_6162_() ? 3f : 1f);
        }
        f_115290_.m_6973_(entity, position, speed, age, headYaw, pitch);
        // The model is always drawn opaque and uncoloured with no hurt overlay. This stub also
        // skips Minecraft's invisibility handling and prepareMobModel step.
        f_115290_.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110473_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(poseStack, buffer, packedLight, entity, position, speed, partialTick, age, headYaw, pitch);
        poseStack.m_85849_();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, poseStack, buffer, packedLight));
    }
}
