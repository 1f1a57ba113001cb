// Stand-in for Minecraft's PolarBearModel: the polar bear's four-legged model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class PolarBearModel<T extends Entity> extends QuadrupedModel<T> {
    public PolarBearModel(ModelPart root) { super(root, true, 16f, 4f, 2.25f, 2f, 24); }
}
