// Stand-in for Minecraft's ClientLevel: the client's copy of the world, whose entities it ticks and draws.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    public void m_104804_() { tickEntities(); }
    public Iterable<Entity> m_104735_() { return entities.values().stream().filter(e -> !e.m_213877_()).toList(); }
}
