// Stand-in for Minecraft's FriendlyByteBuf: VarInt writing and reading over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Unlike the game's class, does not extend ByteBuf; only VarInts are offered.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) { source.writeByte(value & 127 | 128); value >>>= 7; }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            b = source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return value;
    }
}
