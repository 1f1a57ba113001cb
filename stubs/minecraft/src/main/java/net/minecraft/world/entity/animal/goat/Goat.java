// Stand-in for Minecraft's Goat.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Goat extends PathfinderMob {
    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
        base(Attributes.f_22276_, 10);
        base(Attributes.f_22279_, 0.2);
        base(Attributes.f_22281_, 2);
    }
}
