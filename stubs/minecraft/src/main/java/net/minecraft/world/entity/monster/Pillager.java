// Stand-in for Minecraft's Pillager: the crossbow illager.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Pillager extends AbstractIllager {
    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); base(Attributes.f_22276_, 24); base(Attributes.f_22279_, 0.35); base(Attributes.f_22281_, 5); }
}
