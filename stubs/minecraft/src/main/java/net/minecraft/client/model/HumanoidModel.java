// Stand-in for Minecraft's HumanoidModel: head, hat, body, two arms and two legs, walking and looking.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        super(true, 16f, 0f, 2f, 2f, 24f);
        f_102808_ = root.m_171324_("head"); f_102809_ = root.m_171324_("hat"); f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm"); f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg"); f_102814_ = root.m_171324_("left_leg");
    }

    @Override protected List<ModelPart> m_5607_() { return List.of(f_102808_); }
    @Override protected List<ModelPart> m_5608_() { return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_); }

    /**
     * The entity and ageInTicks are ignored here, so unlike Minecraft there is no idle arm sway,
     * attack swing, crouching or held-item arm pose; only walking and looking move parts.
     */
    @Override public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float swing = limbSwing * 0.6662f;
        QuadrupedModel.look(f_102808_, netHeadYaw, headPitch);
        f_102810_.f_104204_ = 0;
        f_102811_.f_104203_ = Mth.m_14089_(swing + (float) Math.PI) * limbSwingAmount;
        f_102812_.f_104203_ = Mth.m_14089_(swing) * limbSwingAmount;
        f_102811_.f_104204_ = 0; f_102812_.f_104204_ = 0; f_102811_.f_104205_ = 0; f_102812_.f_104205_ = 0;
        QuadrupedModel.walk(f_102813_, f_102814_, null, null, limbSwing, limbSwingAmount);
        f_102813_.f_104204_ = 0; f_102814_.f_104204_ = 0;
        f_102809_.m_104315_(f_102808_);
    }
}
