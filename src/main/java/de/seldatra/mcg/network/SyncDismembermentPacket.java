/*
 * Carries an entity id and a missing-part bitmask from server to client and hands them to the
 * client-side dismemberment state. Encoding and decoding must keep the same field order.
 */
package de.seldatra.mcg.network;

import de.seldatra.mcg.client.ClientDismemberment;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SyncDismembermentPacket(int entityId, int missingMask) {

    public static void encode(SyncDismembermentPacket packet, FriendlyByteBuf buffer) {
        // Writes entityId first and missingMask second; decode reads them back in this order.
        buffer.m_130130_(packet.entityId);
        buffer.m_130130_(packet.missingMask);
    }

    public static SyncDismembermentPacket decode(FriendlyByteBuf buffer) {
        return new SyncDismembermentPacket(buffer.m_130242_(), buffer.m_130242_());
    }

    public static void handle(SyncDismembermentPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // The work is queued for the main thread and only runs on the client, so the call does
        // nothing on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            ClientDismemberment.apply(packet.entityId, packet.missingMask)));
        context.setPacketHandled(true);
    }

}
