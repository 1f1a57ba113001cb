// Stand-in for Minecraft's ClientboundRemoveEntitiesPacket: tells the client to drop its copy of an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundRemoveEntitiesPacket(int id) implements Packet<ClientGamePacketListener> {}
