// Stand-in for Minecraft's PiglinModel: the piglin's player-shaped model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PiglinModel<T extends LivingEntity> extends PlayerModel<T> {
    public PiglinModel(ModelPart root) { super(root); }
}
