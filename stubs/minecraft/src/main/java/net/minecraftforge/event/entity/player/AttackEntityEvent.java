// Stand-in for Forge's AttackEntityEvent: posted when a player attacks an entity, before the hit.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(Player player) { super(player); }
}
