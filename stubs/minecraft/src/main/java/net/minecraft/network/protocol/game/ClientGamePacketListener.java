// Stand-in for Minecraft's ClientGamePacketListener: the client side that handles game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
