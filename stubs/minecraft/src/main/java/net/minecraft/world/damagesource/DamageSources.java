// Stand-in for Minecraft's DamageSources: makes a level's damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * These sources carry no damage type, unlike the game's.
 */
public class DamageSources {
    public DamageSource m_269264_() { return new DamageSource(null, null); }
    public DamageSource m_269364_(LivingEntity mob) { return new DamageSource(mob, mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(player, player); }
}
