// Stand-in for Minecraft's QuadrupedModel: head, body and four legs, walking and looking.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class QuadrupedModel<T extends Entity> extends AgeableListModel<T> {
    public final ModelPart f_103492_, f_103493_, f_170852_, f_170853_, f_170854_, f_170855_;

    protected QuadrupedModel(ModelPart root, boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset, float babyHeadScale, float babyBodyScale, int bodyYOffset) {
        super(scaleHead, babyYHeadOffset, babyZHeadOffset, babyHeadScale, babyBodyScale, bodyYOffset);
        f_103492_ = root.m_171324_("head"); f_103493_ = root.m_171324_("body");
        f_170852_ = root.m_171324_("right_hind_leg"); f_170853_ = root.m_171324_("left_hind_leg");
        f_170854_ = root.m_171324_("right_front_leg"); f_170855_ = root.m_171324_("left_front_leg");
    }

    @Override protected List<ModelPart> m_5607_() { return List.of(f_103492_); }
    @Override protected List<ModelPart> m_5608_() { return List.of(f_103493_, f_170852_, f_170853_, f_170854_, f_170855_); }

    @Override public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        look(f_103492_, netHeadYaw, headPitch);
        walk(f_170852_, f_170853_, f_170854_, f_170855_, limbSwing, limbSwingAmount);
    }

    static void look(ModelPart head, float netHeadYaw, float headPitch) { head.f_104203_ = headPitch * DEG; head.f_104204_ = netHeadYaw * DEG; }

    static void walk(ModelPart rightHind, ModelPart leftHind, ModelPart rightFront, ModelPart leftFront, float limbSwing, float amount) {
        float a = Mth.m_14089_(limbSwing * 0.6662f) * 1.4f * amount, b = Mth.m_14089_(limbSwing * 0.6662f + (float) Math.PI) * 1.4f * amount;
        rightHind.f_104203_ = a; leftHind.f_104203_ = b;
        if (rightFront != null) { rightFront.f_104203_ = b; leftFront.f_104203_ = a; }
    }
}
