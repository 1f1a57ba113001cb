// Stand-in for Minecraft's Giant: the giant zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Giant extends Monster {
    public Giant(EntityType<? extends Giant> type, Level level) {
        super(type, level);
        base(Attributes.f_22276_, 100);
        base(Attributes.f_22279_, 0.5);
        base(Attributes.f_22281_, 50);
    }
}
