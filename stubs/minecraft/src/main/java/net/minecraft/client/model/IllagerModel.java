// Stand-in for Minecraft's IllagerModel: head with hat, body, folded and free arms, and two legs under one root.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class IllagerModel<T extends LivingEntity> extends HierarchicalModel<T> {
    private final ModelPart root, head, hat, rightLeg, leftLeg;

    public IllagerModel(ModelPart root) {
        this.root = root; head = root.m_171324_("head"); hat = head.m_171324_("hat"); hat.f_104207_ = false;
        rightLeg = root.m_171324_("right_leg"); leftLeg = root.m_171324_("left_leg");
    }

    @Override public ModelPart m_142109_() { return root; }
    public ModelPart m_5585_() { return head; }
    public ModelPart m_102934_() { return hat; }
    /**
     * The entity is ignored here, so unlike Minecraft the arms never change pose with the
     * illager's state.
     */
    @Override public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        QuadrupedModel.look(head, netHeadYaw, headPitch);
        QuadrupedModel.walk(rightLeg, leftLeg, null, null, limbSwing, limbSwingAmount * 0.5f);
    }
}
