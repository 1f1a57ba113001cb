// Stand-in for Minecraft's CreeperModel: head, body and four short legs under one root.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root, head, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg;

    public CreeperModel(ModelPart root) {
        this.root = root; head = root.m_171324_("head");
        rightHindLeg = root.m_171324_("right_hind_leg"); leftHindLeg = root.m_171324_("left_hind_leg");
        rightFrontLeg = root.m_171324_("right_front_leg"); leftFrontLeg = root.m_171324_("left_front_leg");
    }

    @Override public ModelPart m_142109_() { return root; }
    @Override public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        QuadrupedModel.look(head, netHeadYaw, headPitch);
        QuadrupedModel.walk(rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg, limbSwing, limbSwingAmount);
    }
}
