// Stand-in for Minecraft's AgeableListModel: a model drawn as head and body part lists, shrunk for babies.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    private final boolean scaleHead;
    private final float babyYHeadOffset, babyZHeadOffset, babyHeadScale, babyBodyScale, bodyYOffset;

    protected AgeableListModel(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset, float babyHeadScale, float babyBodyScale, float bodyYOffset) {
        this.scaleHead = scaleHead; this.babyYHeadOffset = babyYHeadOffset; this.babyZHeadOffset = babyZHeadOffset; this.babyHeadScale = babyHeadScale; this.babyBodyScale = babyBodyScale; this.bodyYOffset = bodyYOffset;
    }

    protected abstract List<ModelPart> m_5607_();
    protected abstract List<ModelPart> m_5608_();

    @Override public void m_7695_(PoseStack ps, VertexConsumer c, int light, int overlay, float r, float g, float b, float a) {
        float head = scaleHead ? 1.5f / babyHeadScale : 1, body = 1 / babyBodyScale;
        ps.m_85836_();
        if (f_102610_) { ps.m_85841_(head, head, head); ps.m_252880_(0, babyYHeadOffset / 16f, babyZHeadOffset / 16f); }
        m_5607_().forEach(p -> p.m_104306_(ps, c, light, overlay, r, g, b, a));
        ps.m_85849_();
        ps.m_85836_();
        if (f_102610_) { ps.m_85841_(body, body, body); ps.m_252880_(0, bodyYOffset / 16f, 0); }
        m_5608_().forEach(p -> p.m_104306_(ps, c, light, overlay, r, g, b, a));
        ps.m_85849_();
    }
}
