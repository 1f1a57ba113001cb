// Stand-in for Minecraft's Wolf: never tamed or angered here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Wolf extends PathfinderMob {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
        base(Attributes.f_22276_, 8);
        base(Attributes.f_22279_, 0.3);
        base(Attributes.f_22281_, 2);
    }

    public boolean m_21824_() { return false; }
    public boolean m_21660_() { return false; }
}
