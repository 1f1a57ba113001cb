// Stand-in for Minecraft's PolarBear.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class PolarBear extends PathfinderMob {
    public PolarBear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
        base(Attributes.f_22276_, 30);
        base(Attributes.f_22279_, 0.25);
        base(Attributes.f_22281_, 6);
    }
}
