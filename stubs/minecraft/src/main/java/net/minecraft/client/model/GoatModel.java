// Stand-in for Minecraft's GoatModel: the goat's four-legged model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class GoatModel<T extends Entity> extends QuadrupedModel<T> {
    public GoatModel(ModelPart root) { super(root, true, 19f, 1f, 2.5f, 2f, 24); }
}
