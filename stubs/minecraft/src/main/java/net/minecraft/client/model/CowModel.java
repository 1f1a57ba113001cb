// Stand-in for Minecraft's CowModel: the cow's and mooshroom's four-legged model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CowModel<T extends Entity> extends QuadrupedModel<T> {
    public CowModel(ModelPart root) { super(root, false, 10f, 4f, 2f, 2f, 24); }
}
