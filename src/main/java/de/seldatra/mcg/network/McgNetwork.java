/*
 * Registers one client-bound dismemberment sync message on a versioned channel and sends it either
 * to everyone who sees an entity or to a single player. Each send builds a fresh packet from the
 * entity's current missing-part mask read from DismembermentData, so the receiver gets a full
 * snapshot rather than a change.
 */
package de.seldatra.mcg.network;

import de.seldatra.mcg.McgMod;
import de.seldatra.mcg.anatomy.DismembermentData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class McgNetwork {
    /**
     * Both sides must report exactly this string, or the channel refuses the connection.
     */
    private static final String PROTOCOL = "1";

    private static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
        .named(new ResourceLocation(McgMod.MOD_ID, "main"))
        .networkProtocolVersion(() -> PROTOCOL)
        .clientAcceptedVersions(PROTOCOL::equals)
        .serverAcceptedVersions(PROTOCOL::equals)
        .simpleChannel();

    /**
     * Each message type takes the next id in call order, so sender and receiver must register in
     * the same order.
     */
    private static int nextMessageId;

    public static void register() {
        CHANNEL.messageBuilder(SyncDismembermentPacket.class, nextMessageId++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(SyncDismembermentPacket::encode)
            .decoder(SyncDismembermentPacket::decode)
            .consumerMainThread(SyncDismembermentPacket::handle)
            .add();
    }

    /**
     * Reaches every player tracking the entity and also the entity itself when it is a player.
     */
    public static void sync(LivingEntity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), packet(entity));
    }

    public static void syncTo(ServerPlayer player, LivingEntity entity) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet(entity));
    }

    private static SyncDismembermentPacket packet(LivingEntity entity) {
        return new SyncDismembermentPacket(entity.m_19879_(), DismembermentData.missingMask(entity));
    }

    private McgNetwork() {
    }

}
