// Stand-in for Minecraft's PigModel: the pig's four-legged model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class PigModel<T extends Entity> extends QuadrupedModel<T> {
    public PigModel(ModelPart root) { super(root, false, 4f, 4f, 2f, 2f, 24); }
}
