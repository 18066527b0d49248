/*
 * Sends one player's UUID and amount to the client, where handle hands them to
 * StrangeIdeasClient.onPlayerTransformation. Encode writes the UUID then the int, and decode reads
 * them back in that same order.
 */
package com.teldalin.strangeideas.network;

import com.teldalin.strangeideas.client.StrangeIdeasClient;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class TransformationMessage {

    public UUID uuid;
    public int amount;

    public TransformationMessage() {}

    public TransformationMessage(UUID uuid, int amount) {
        this.uuid = uuid;
        this.amount = amount;
    }

    public static void encode(TransformationMessage message, PacketBuffer buf) {
        buf.func_179252_a(message.uuid);
        buf.writeInt(message.amount);
    }

    public static TransformationMessage decode(PacketBuffer buf) {
        UUID uuid = buf.func_179253_g();
        int amount = buf.readInt();
        return new TransformationMessage(uuid, amount);
    }

    public static void handle(TransformationMessage message, Supplier<NetworkEvent.Context> ctx) {
        // The context supplier is not used, and the UUID and amount are forwarded without any
        // check.
        StrangeIdeasClient.onPlayerTransformation(message.uuid, message.amount);
    }
}
