// Stand-in for Minecraft's VillagerModel: head, body, folded arms and two legs under one root.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root, head, rightLeg, leftLeg;

    public VillagerModel(ModelPart root) { this.root = root; head = root.m_171324_("head"); rightLeg = root.m_171324_("right_leg"); leftLeg = root.m_171324_("left_leg"); }

    @Override public ModelPart m_142109_() { return root; }
    public ModelPart m_5585_() { return head; }
    /**
     * Unlike Minecraft, an unhappy villager's head never shakes here, because the entity is
     * ignored.
     */
    @Override public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        QuadrupedModel.look(head, netHeadYaw, headPitch);
        QuadrupedModel.walk(rightLeg, leftLeg, null, null, limbSwing, limbSwingAmount * 0.5f);
    }
}
