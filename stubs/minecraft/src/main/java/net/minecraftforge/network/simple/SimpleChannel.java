// Stand-in for Forge's SimpleChannel: a named channel with its message types, each with id, encoder, decoder and handler; a message reaches its players' clients only as the bytes of its id and encoding.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public record SimpleChannel(ResourceLocation name, List<MessageBuilder<?>> messages) {
    /**
     * The direction is ignored in this stub, unlike Forge, which accepts the message only when it
     * travels in that direction.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(this, type, id); }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ByteBuf bytes = Unpooled.buffer();
        MessageBuilder<?> builder = find(m -> m.type == message.getClass(), message.getClass().getName());
        builder.encode(message, new FriendlyByteBuf(bytes).m_130130_(builder.id));
        for (ServerPlayer player : target.players()) player.connection.accept(new ClientboundCustomPayloadPacket(name, ByteBufUtil.getBytes(bytes)));
    }

    /**
     * An unknown id throws IllegalArgumentException here, unlike Forge, which logs an error and
     * drops the message.
     */
    public void receive(byte[] data, NetworkEvent.Context context) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.wrappedBuffer(data));
        int id = buffer.m_130242_();
        find(m -> m.id == id, "id " + id).handle(buffer, context);
    }

    private MessageBuilder<?> find(Predicate<MessageBuilder<?>> match, String message) {
        return messages.stream().filter(match).findFirst().orElseThrow(() -> new IllegalArgumentException("No message " + message + " on channel " + name));
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        public final Class<M> type;
        public final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            // Unlike Forge, this stub does not mark the packet as handled after queuing the work.
            consumer = (message, context) -> context.get().enqueueWork(() -> handler.accept(message, context));
            return this;
        }

        void encode(Object message, FriendlyByteBuf buffer) { encoder.accept(type.cast(message), buffer); }
        void handle(FriendlyByteBuf buffer, NetworkEvent.Context context) { consumer.accept(decoder.apply(buffer), () -> context); }

        public void add() {
            if (channel.messages.stream().anyMatch(m -> m.id == id || m.type == type)) throw new IllegalArgumentException("Message id " + id + " or type " + type.getName() + " registered twice on " + channel.name);
            channel.messages.add(this);
        }
    }
}
