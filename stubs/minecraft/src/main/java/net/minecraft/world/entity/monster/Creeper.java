// Stand-in for Minecraft's Creeper: a monster that may be powered.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private boolean powered;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); base(Attributes.f_22279_, 0.25); }

    public boolean m_7090_() { return powered; }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); powered = tag.m_128471_("powered"); }
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); if (powered) tag.m_128379_("powered", true); }
}
