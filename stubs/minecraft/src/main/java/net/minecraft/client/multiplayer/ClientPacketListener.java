// Stand-in for Minecraft's ClientPacketListener: the integrated client's end of its player's connection, handling each packet on the client's thread.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) { this.minecraft = minecraft; }

    /**
     * One method handles every packet in this stub, and other packet types are dropped.
     * Minecraft's listener has a handler for each packet type.
     */
    public void handle(Packet<?> packet) {
        ClientLevel level = minecraft.f_91073_;
        if (packet instanceof NetworkHooks.SpawnEntity spawn) {
            Entity entity = spawn.type().m_20615_(level);
            if (entity == null) return;
            entity.m_20234_(spawn.id());
            entity.m_20084_(spawn.uuid());
            entity.m_7678_(spawn.pos().f_82479_, spawn.pos().f_82480_, spawn.pos().f_82481_, spawn.yRot(), spawn.xRot());
            entity.m_20256_(spawn.motion());
            level.m_7967_(entity);
        } else if (packet instanceof ClientboundSetEntityDataPacket data && level.m_6815_(data.id()) != null) {
            data.values().copyTo(level.m_6815_(data.id()).m_20088_());
        } else if (packet instanceof ClientboundRemoveEntitiesPacket remove && level.m_6815_(remove.id()) != null) {
            level.m_6815_(remove.id()).m_146870_();
        } else if (packet instanceof ClientboundLevelParticlesPacket p) {
            minecraft.particleEngine.receive(p.options(), p.x(), p.y(), p.z(), p.count(), p.dx(), p.dy(), p.dz(), p.speed());
        } else if (packet instanceof ClientboundCustomPayloadPacket payload) {
            NetworkRegistry.CHANNELS.get(payload.channel()).receive(payload.data(), new NetworkEvent.Context(minecraft));
        }
    }
}
