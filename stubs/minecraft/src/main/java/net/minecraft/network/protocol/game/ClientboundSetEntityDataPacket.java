// Stand-in for Minecraft's ClientboundSetEntityDataPacket: an entity's synced data values, sent to the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;

public record ClientboundSetEntityDataPacket(int id, SynchedEntityData values) implements Packet<ClientGamePacketListener> {}
