// Stand-in of the host (see README).
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Delivers to the one client in this JVM: each message is encoded with its registered encoder,
 * decoded into a new message and handed to its registered handler.
 */
public class SimpleChannel {
    private final Supplier<String> protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(Supplier<String> protocolVersion, Predicate<String> clientAcceptedVersions) {
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
                                      Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        Message<MSG> message = new Message<>(index, encoder, decoder, messageConsumer);
        byIndex.put(index, message);
        byType.put(messageType, message);
    }

    @SuppressWarnings("unchecked")
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Minecraft client = Minecraft.func_71410_x();
        // Only a connected client whose version matches gets it; a player target must be its player.
        if (client == null || client.field_71439_g == null || !clientAcceptedVersions.test(protocolVersion.get())
                || (target.player != null && !target.player.func_110124_au().equals(client.field_71439_g.func_110124_au()))) {
            return;
        }
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        Message<MSG> sent = (Message<MSG>) byType.get(message.getClass());
        buf.writeByte(sent.index);
        sent.encoder.accept(message, buf);
        Message<Object> received = (Message<Object>) byIndex.get((int) buf.readByte());
        Object decoded = received.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The handler runs inside send on the caller's thread; Forge calls it on a network thread
        // on the receiving side.
        received.consumer.accept(decoded, () -> context);
    }

    private static class Message<MSG> {
        final int index;
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;

        Message(int index, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
            this.index = index;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
        }
    }
}
