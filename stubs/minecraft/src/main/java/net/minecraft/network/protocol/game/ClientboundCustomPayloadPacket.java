// Stand-in for Minecraft's ClientboundCustomPayloadPacket: a mod channel's message to the client, as the bytes its encoder wrote.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;

public record ClientboundCustomPayloadPacket(ResourceLocation channel, byte[] data) implements Packet<ClientGamePacketListener> {}
