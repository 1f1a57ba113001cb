// Stand-in for Minecraft's ServerPlayer: a player in the server's world with the entities it tracks and its connection (packets reach a client only when one is attached).
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final Set<Entity> tracked = new HashSet<>();
    public Consumer<Packet<?>> connection = packet -> {};

    public ServerPlayer(ServerLevel level) { super(level); }

    boolean sees(Entity entity) {
        double range = Math.min(entity.m_6095_().m_20681_(), 9) * 16, dx = entity.m_20185_() - m_20185_(), dz = entity.m_20189_() - m_20189_();
        return entity != this && !entity.m_213877_() && !m_213877_() && dx * dx + dz * dz <= range * range;
    }
}
