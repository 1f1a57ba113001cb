// Stand-in for Minecraft's AbstractSkeleton: the undead skeletons.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); base(Attributes.f_22279_, 0.25); }

    @Override public MobType m_6336_() { return MobType.f_21641_; }
}
