/*
 * Carries the whole config plus a map from player UUID to amount to the client, where handle
 * passes it on to StrangeIdeasClient.onConfigSync. The wire format is the config block, an int
 * count, then count pairs of UUID and int amount.
 */
package com.teldalin.strangeideas.network;

import com.teldalin.strangeideas.client.StrangeIdeasClient;
import com.teldalin.strangeideas.json.StrangeIdeasConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class ConfigSyncMessage{

    public StrangeIdeasConfig config;
    /**
     * Defaults to an empty map so a message built with the no-arg constructor still encodes a
     * count of zero; config has no default and must be set before encoding.
     */
    public Map<UUID, Integer> playerAmounts = new HashMap<>();

    public ConfigSyncMessage() {}

    public ConfigSyncMessage(StrangeIdeasConfig config, Map<UUID, Integer> playerAmounts) {
        this.config = config;
        this.playerAmounts = playerAmounts;
    }

    public static void encode(ConfigSyncMessage message, PacketBuffer buf) {
        StrangeIdeasConfig.encode(message.config, buf);
        buf.writeInt(message.playerAmounts.size());
        if(!message.playerAmounts.isEmpty())
            for(UUID uuid : message.playerAmounts.keySet()){
                buf.func_179252_a(uuid);
                // A null value in the map would fail here when it is unboxed.
                buf.writeInt(message.playerAmounts.get(uuid));
            }
    }

    public static ConfigSyncMessage decode(PacketBuffer buf) {
        StrangeIdeasConfig config = StrangeIdeasConfig.decode(buf);
        Map<UUID, Integer> playerAmounts = new HashMap<>();
        int count = buf.readInt();
        // A count of zero yields an empty map; duplicate UUIDs cannot come from encode because its
        // keys come from a map.
        for(int i = 0; i < count; i++){
            UUID uuid = buf.func_179253_g();
            playerAmounts.put(uuid, buf.readInt());
        }
        return new ConfigSyncMessage(config, playerAmounts);
    }

    public static void handle(ConfigSyncMessage message, Supplier<NetworkEvent.Context> ctx) {
        // The context supplier is not used; the message goes straight to the client handler.
        StrangeIdeasClient.onConfigSync(message);
    }
}
