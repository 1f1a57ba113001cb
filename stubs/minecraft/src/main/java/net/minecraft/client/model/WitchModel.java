// Stand-in for Minecraft's WitchModel: the witch's villager-shaped model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class WitchModel<T extends Entity> extends VillagerModel<T> {
    public WitchModel(ModelPart root) { super(root); }
}
