// Stand-in for Minecraft's ServerLevel: the server's world, which ticks its entities, records the particles it sends to the players within 32 blocks, starts or stops each player's tracking of the entities in its range and sends the tracking players an entity's synched data when it changes.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    public final List<Particles> particles = new ArrayList<>();

    public ServerLevel() { super(false); }

    /**
     * Ticks only entities and tracking; the game's tick also runs blocks, weather, time and
     * chunks.
     */
    public void m_8793_(BooleanSupplier hasTimeLeft) { tickEntities(); updateTracking(); }
    @Override public boolean m_7967_(Entity entity) { super.m_7967_(entity); updateTracking(); return true; }
    public List<ServerPlayer> m_6907_() { return entities.values().stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(ServerPlayer.class::cast).toList(); }

    public Iterable<Entity> m_8583_() { return entities.values().stream().filter(e -> !e.m_213877_()).toList(); }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count, dx, dy, dz, speed));
        int sent = 0;
        for (ServerPlayer player : m_6907_()) {
            double px = player.m_20185_() - x, py = player.m_20186_() - y, pz = player.m_20189_() - z;
            if (px * px + py * py + pz * pz > 32 * 32) continue;
            player.connection.accept(new ClientboundLevelParticlesPacket(type, x, y, z, count, dx, dy, dz, speed));
            sent++;
        }
        return sent;
    }

    private void updateTracking() {
        Map<Entity, SynchedEntityData> changed = new HashMap<>();
        for (Entity entity : entities.values()) { SynchedEntityData data = entity.m_20088_().packDirty(); if (data != null) changed.put(entity, data); }
        for (ServerPlayer player : m_6907_()) {
            for (Entity entity : List.copyOf(player.tracked)) {
                // No PlayerEvent.StopTracking is posted here, though Forge posts one when the
                // game's server stops a player's tracking of an entity.
                if (!player.sees(entity) && player.tracked.remove(entity)) player.connection.accept(new ClientboundRemoveEntitiesPacket(entity.m_19879_()));
                else if (changed.containsKey(entity)) player.connection.accept(new ClientboundSetEntityDataPacket(entity.m_19879_(), changed.get(entity)));
            }
            for (Entity entity : List.copyOf(entities.values())) {
                if (!player.sees(entity) || !player.tracked.add(entity)) continue;
                SynchedEntityData data = new SynchedEntityData();
                entity.m_20088_().copyTo(data);
                player.connection.accept(entity.m_5654_());
                player.connection.accept(new ClientboundSetEntityDataPacket(entity.m_19879_(), data));
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
            }
        }
    }

    public record Particles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
}
