// Stand-in for Minecraft's ThrownTrident: a thrown trident dealing its 8 damage.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Spent on hit; the game's trident drops and stays.
 */
public class ThrownTrident extends Projectile {
    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) { super(type, level); }

    @Override protected float damage() { return 8.0F; }
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
