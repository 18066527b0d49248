/*
 * Creates the mod's network channel, registers its two packet types and reads the config when the
 * mod is constructed, then reloads the config once the server starts and registers the mod command
 * with each command dispatcher. Both packet handlers defer their work to the main thread before
 * marking the packet handled.
 */
package com.teldalin.strangeideas;

import com.teldalin.strangeideas.commands.StrangeIdeasCommand;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;
import com.teldalin.strangeideas.network.ConfigSyncMessage;
import com.teldalin.strangeideas.network.TransformationMessage;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("strangeideasoulsand")
@Mod.EventBusSubscriber(modid = StrangeIdeas.MOD_ID)
public class StrangeIdeas
{
    public static final String MOD_ID = "strangeideasoulsand";
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only when the other side reports exactly "1", so a
     * changed PROTOCOL_VERSION keeps mismatched installs apart.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(StrangeIdeas.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public StrangeIdeas() {
        // Both sides must register the same class under the same index, 0 here and 1 below.
        NETWORK.registerMessage(0, ConfigSyncMessage.class, ConfigSyncMessage::encode, ConfigSyncMessage::decode,
                (message, contextSupplier) -> contextSupplier.get().enqueueWork(() -> {
                    ConfigSyncMessage.handle(message, contextSupplier);
                    // The packet is marked handled inside the queued task, after the handler has
                    // run on the main thread.
                    contextSupplier.get().setPacketHandled(true);
                }));
        NETWORK.registerMessage(1, TransformationMessage.class, TransformationMessage::encode, TransformationMessage::decode,
                (message, contextSupplier) -> contextSupplier.get().enqueueWork(() -> {
                    TransformationMessage.handle(message, contextSupplier);
                    contextSupplier.get().setPacketHandled(true);
                }));
        // The config is read at construction so one exists before the reload at server start.
        StrangeIdeasLoader.readConfig();
    }

    @SubscribeEvent
    public static void onServerStarting(FMLServerStartingEvent event) {
        StrangeIdeasLoader.reload(event.getServer());
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        StrangeIdeasCommand.register(event.getDispatcher());
    }
}
