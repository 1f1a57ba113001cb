// Stand-in for Minecraft's WolfModel: head, body, mane, tail and four legs.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class WolfModel<T extends Entity> extends AgeableListModel<T> {
    public final ModelPart f_104107_, f_104109_, f_171081_, f_171082_, f_171083_, f_171084_, tail, upperBody;

    public WolfModel(ModelPart root) {
        super(false, 5f, 2f, 2f, 2f, 24f);
        f_104107_ = root.m_171324_("head"); f_104109_ = root.m_171324_("body"); upperBody = root.m_171324_("upper_body"); tail = root.m_171324_("tail");
        f_171081_ = root.m_171324_("right_hind_leg"); f_171082_ = root.m_171324_("left_hind_leg");
        f_171083_ = root.m_171324_("right_front_leg"); f_171084_ = root.m_171324_("left_front_leg");
    }

    @Override protected List<ModelPart> m_5607_() { return List.of(f_104107_); }
    @Override protected List<ModelPart> m_5608_() { return List.of(f_104109_, f_171081_, f_171082_, f_171083_, f_171084_, tail, upperBody); }

    /**
     * The tail is left alone here, whereas Minecraft's wolf model sets the tail's pitch from the
     * ageInTicks argument.
     */
    @Override public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        QuadrupedModel.look(f_104107_, netHeadYaw, headPitch);
        QuadrupedModel.walk(f_171081_, f_171082_, f_171083_, f_171084_, limbSwing, limbSwingAmount);
    }
}
