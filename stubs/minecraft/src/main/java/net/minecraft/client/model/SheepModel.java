// Stand-in for Minecraft's SheepModel: the sheep's four-legged model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SheepModel<T extends Entity> extends QuadrupedModel<T> {
    public SheepModel(ModelPart root) { super(root, false, 8f, 4f, 2f, 2f, 24); }
}
