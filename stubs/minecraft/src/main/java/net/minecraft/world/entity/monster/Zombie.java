// Stand-in for Minecraft's Zombie: an undead monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        base(Attributes.f_22279_, 0.23);
        base(Attributes.f_22281_, 3);
        base(Attributes.f_22284_, 2);
    }

    @Override public MobType m_6336_() { return MobType.f_21641_; }
}
