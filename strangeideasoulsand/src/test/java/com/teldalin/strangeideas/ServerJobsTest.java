/*
 * Exercises the server half: writing and reloading the config file, the world saved data of
 * amounts, the command tree, block-break counting, the level-bound attribute and event bonuses,
 * login and restart, and the byte layout of both network messages. Every test starts from
 * BootedTest, so the config file is absent before start and the defaults written at boot are on
 * disk. The helpers read the player's stored amount and live reach. They also encode a message
 * into a fresh buffer, so a test can decode it or read its fields back in order. Client-side maps
 * are asserted as well, since client and server share this JVM.
 */
package com.teldalin.strangeideas;

import com.teldalin.strangeideas.client.StrangeIdeasClient;
import com.teldalin.strangeideas.common.StrangeIdeasHandler;
import com.teldalin.strangeideas.json.StrangeIdeasConfig;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;
import com.teldalin.strangeideas.network.ConfigSyncMessage;
import com.teldalin.strangeideas.network.TransformationMessage;
import com.teldalin.strangeideas.world.StrangeIdeasWorldSavedData;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

import org.junit.jupiter.api.Test;

import static com.teldalin.strangeideas.StrangeIdeasExample.PLAYER_UUID;
import static com.teldalin.strangeideas.StrangeIdeasExample.act;
import static com.teldalin.strangeideas.StrangeIdeasExample.player;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerJobsTest extends BootedTest {
    /**
     * Reads the amount stored for the fixed player in the saved data of the server's world.
     */
    private static int amount() {
        return StrangeIdeasWorldSavedData.get(StrangeIdeasExample.server.func_241755_D_()).getAmount(PLAYER_UUID);
    }

    private static double reach() {
        // The server player's reach attribute value, which the level bonuses change.
        return player.func_110148_a(ForgeMod.REACH_DISTANCE.get()).func_111126_e();
    }

    private static void writeConfig(String text) throws Exception {
        // Overwrites the config file; nothing reads it again until a reload command or readConfig.
        Files.write(CONFIG_FILE.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void configFileIsWrittenWithDefaultsAndAnEditedOneIsUsed() throws Exception {
        // Parses the file the boot wrote, since BootedTest deleted any earlier one.
        StrangeIdeasConfig written = StrangeIdeasLoader.GSON.fromJson(new String(Files.readAllBytes(CONFIG_FILE.toPath()), StandardCharsets.UTF_8), StrangeIdeasConfig.class);
        assertArrayEquals(new int[]{10, 20, 30, 40, 50, 60}, written.amounts);
        assertEquals(5f, written.maxScale);
        assertTrue(written.modifiers.resistance && written.modifiers.jump);

        // The JSON leaves out modifiers, yet the reach bonus below still applies.
        writeConfig("{\"amounts\": [5], \"scaleModifier\": 0.1, \"maxScale\": 2}");
        assertEquals("StrangeIdeas Config Reloaded", act("/strangeideasoulsand reload"));
        // With thresholds [5], 7 reaches the last and only level.
        act("/strangeideasoulsand set 7");
        // min(1 + 2 * 0.1 * 2, 2) = 1.4 added to the base reach of 5
        assertEquals(6.4, reach(), 1e-6);
    }

    @Test
    void emptyConfigGivesDefaultsAndMalformedKeepsThePrevious() throws Exception {
        // Changing maxScale first shows that the empty file really brings back the default config.
        StrangeIdeasLoader.CONFIG.maxScale = 3f;
        writeConfig("");
        StrangeIdeasLoader.readConfig();
        assertEquals(5f, StrangeIdeasLoader.CONFIG.maxScale);

        StrangeIdeasConfig previous = StrangeIdeasLoader.CONFIG;
        // Truncated JSON fails to parse, and the previous config object stays in place as the same
        // instance.
        writeConfig("{\"amounts\": [");
        StrangeIdeasLoader.readConfig();
        assertSame(previous, StrangeIdeasLoader.CONFIG);
    }

    @Test
    void serverStartSyncsEveryAmountToClients() {
        // An amount stored for a player who is not online must still reach the client when the
        // server starts.
        UUID offline = UUID.randomUUID();
        StrangeIdeasWorldSavedData.get(StrangeIdeasExample.server.func_241755_D_()).setAmount(offline, 30);
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(StrangeIdeasExample.server));
        assertEquals(30, StrangeIdeasClient.AMOUNT.get(offline));
        // The online player is synced as 0, even though the saved data holds no entry for it.
        assertEquals(0, StrangeIdeasClient.AMOUNT.get(PLAYER_UUID));
        assertFalse(StrangeIdeasWorldSavedData.get(StrangeIdeasExample.server.func_241755_D_()).getAmounts().containsKey(PLAYER_UUID));
    }

    @Test
    void commandsSetAndResetTheSendersAmount() throws Exception {
        // Set and reset reply through the source's feedback and change the stored amount.
        assertEquals("Your amount has been set to 35", act("/strangeideasoulsand set 35"));
        assertEquals(35, amount());
        assertEquals("You have been reset", act("/strangeideasoulsand reset"));
        assertEquals(0, amount());
    }

    @Test
    void commandMistakesAreErrors() {
        // Permission levels 2 and 0 come with the player as sender, and level 4 with no entity
        // stands for the console.
        CommandSource operator = new CommandSource(StrangeIdeasExample.server, player, 2);
        CommandSource console = new CommandSource(StrangeIdeasExample.server, null, 4);
        CommandSource nonOperator = new CommandSource(StrangeIdeasExample.server, player, 0);
        // The cases are a non-operator reset, a non-numeric amount, a missing amount, and console
        // senders for both commands.
        for (Object[] mistake : new Object[][]{{"strangeideasoulsand reset", nonOperator}, {"strangeideasoulsand set abc", operator},
                {"strangeideasoulsand set", operator}, {"strangeideasoulsand reset", console}, {"strangeideasoulsand set 5", console}}) {
            // Each case runs straight on the dispatcher, so the exception reaches the assertion
            // instead of being turned into an "error:" string by act.
            assertThrows(CommandSyntaxException.class, () -> StrangeIdeasExample.commands.execute((String) mistake[0], (CommandSource) mistake[1]), (String) mistake[0]);
        }
        // None of the failed commands changed the amount.
        assertEquals(0, amount());
    }

    @Test
    void breakingSoulSandOnTheServerAddsOne() throws Exception {
        // Breaking soul sand in the server world adds one, updates the client map and leaves the
        // saved data's func_76188_b returning true.
        act("break soul_sand");
        assertEquals(1, amount());
        assertTrue(StrangeIdeasWorldSavedData.get(StrangeIdeasExample.server.func_241755_D_()).func_76188_b());
        assertEquals(1, StrangeIdeasClient.AMOUNT.get(PLAYER_UUID));

        // Stone does not count, and neither does a break posted with the client's world.
        act("break stone");
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(StrangeIdeasExample.CLIENT.field_71441_e, new BlockPos(0, 0, 0), Blocks.field_150425_aM.func_176223_P(), player));
        assertEquals(1, amount());
    }

    @Test
    void bonusesOnlyAtTheLastLevelCappedAndNeverStacked() {
        // With the default thresholds 10 to 60, 9 is below the first, 59 stops at level 5, and
        // anything from 60 up is level 6.
        assertEquals(0, StrangeIdeasHandler.getLevel(9));
        assertEquals(1, StrangeIdeasHandler.getLevel(10));
        assertEquals(5, StrangeIdeasHandler.getLevel(59));
        assertEquals(6, StrangeIdeasHandler.getLevel(1000));

        // Health starts at 1, so the 25 asserted below shows the bonus set it instead of keeping
        // it.
        player.func_70606_j(1f);
        StrangeIdeasHandler.handleModifier(player, 65);
        // A second call at the same amount must not stack, so reach stays 6.25.
        StrangeIdeasHandler.handleModifier(player, 65);
        // scale 1 + 5 * 0.01 * 5 = 1.25
        assertEquals(6.25, reach(), 1e-6);
        assertEquals(0.1625, player.func_110148_a(Attributes.field_233821_d_).func_111126_e(), 1e-6);
        assertEquals(25f, player.func_110143_aJ(), 1e-4);
        assertEquals(2.25, player.func_110148_a(Attributes.field_233823_f_).func_111126_e(), 1e-6);

        // 1000 caps the scale at the default maxScale of 5, so reach is the base 5 plus 5.
        StrangeIdeasHandler.handleModifier(player, 1000);
        assertEquals(10.0, reach(), 1e-6);

        // Without the reach flag, reach falls back to 5 while the speed bonus stays.
        StrangeIdeasLoader.CONFIG.modifiers.reach = false;
        StrangeIdeasHandler.handleModifier(player, 65);
        assertEquals(5.0, reach(), 1e-6);
        assertEquals(0.1625, player.func_110148_a(Attributes.field_233821_d_).func_111126_e(), 1e-6);

        // Dropping to level 5 removes the bonuses: max health returns to 20 and speed to 0.1.
        StrangeIdeasHandler.handleModifier(player, 59);
        assertEquals(20f, player.func_110138_aP());
        assertEquals(0.1, player.func_110148_a(Attributes.field_233821_d_).func_111126_e(), 1e-6);
    }

    @Test
    void damageFallJumpAndEyeHeightChangeOnlyAtTheLastLevel() throws Exception {
        // At level 5, damage and fall distance pass through unchanged.
        act("/strangeideasoulsand set 59");
        assertEquals("hurt: damage 10.00", act("hurt 10"));
        assertEquals("fall: distance 10.00 server, 10.00 client", act("fall 10"));

        act("/strangeideasoulsand set 65");
        // damage / 1.25; the zero-based scale is 0.25
        assertEquals("hurt: damage 8.00", act("hurt 10"));
        // Client and server share this JVM as in single player, so the client's handlers lower
        // the server player's fall and raise its jump once more
        assertEquals("fall: distance 8.50 server, 9.25 client", act("fall 10"));
        // The jump is likewise raised once by the server handlers and once more by the client's.
        assertEquals("jump: upward motion 0.4725 server, 0.4462 client", act("jump"));
        // Recalculates the size, as status does, before the eye height is read.
        player.func_213323_x_();
        assertEquals(1.87f, player.func_213302_cg(), 1e-4);
    }

    @Test
    void loginReappliesBonusesAndSyncsThatPlayerOnly() throws Exception {
        act("/strangeideasoulsand set 65");
        // A second player logs in, and the client map gains no entry for it while the first
        // player's 65 is untouched.
        ServerPlayerEntity other = new ServerPlayerEntity(StrangeIdeasExample.server.func_241755_D_(), UUID.randomUUID());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(other));
        assertEquals(65, StrangeIdeasClient.AMOUNT.get(PLAYER_UUID));
        assertNull(StrangeIdeasClient.AMOUNT.get(other.func_110124_au()));

        // A restart rebuilds everything from DATA_FOLDER, so the amount, the reach bonus and the
        // client transformation level all come back.
        act("restart");
        assertEquals(65, amount());
        assertEquals(6.25, reach(), 1e-6);
        assertEquals(6, StrangeIdeasClient.TRANSFORMATION_LEVEL.get(PLAYER_UUID));
    }

    @Test
    void savedDataWritesBothMapsAndReadingReplaces() {
        // Fills both maps: the amounts, and the spike positions keyed by block position.
        StrangeIdeasWorldSavedData saved = new StrangeIdeasWorldSavedData();
        UUID owner = UUID.randomUUID();
        saved.setAmount(PLAYER_UUID, 12);
        saved.getSpikePos().put(new BlockPos(1, 2, 3), owner);
        CompoundNBT nbt = saved.func_189551_b(new CompoundNBT());

        StrangeIdeasWorldSavedData loaded = new StrangeIdeasWorldSavedData();
        // This extra entry must be gone after reading, which shows that reading replaces the maps
        // rather than merging into them.
        loaded.setAmount(UUID.randomUUID(), 99);
        loaded.func_76184_a(nbt);
        assertEquals(saved.getAmounts(), loaded.getAmounts());
        assertEquals(saved.getSpikePos(), loaded.getSpikePos());
    }

    @Test
    void messagesDecodeToWhatWasEncodedInTheirByteOrder() {
        // Non-default thresholds and one cleared flag make a decode that only yields defaults fail
        // the comparison.
        StrangeIdeasConfig config = new StrangeIdeasConfig();
        config.amounts = new int[]{3, 300};
        config.modifiers.resistance = false;
        ConfigSyncMessage decoded = ConfigSyncMessage.decode(encode(ConfigSyncMessage::encode, new ConfigSyncMessage(config, new HashMap<>())));
        assertEquals(StrangeIdeasLoader.GSON.toJson(config), StrangeIdeasLoader.GSON.toJson(decoded.config));
        assertTrue(decoded.playerAmounts.isEmpty());
        // amounts as var ints (300 takes two bytes), two floats, six flags, then the pair count
        PacketBuffer buf = encode(ConfigSyncMessage::encode, new ConfigSyncMessage(config, new HashMap<>()));
        // Reads the amounts back with the buffer's var-int array reader.
        assertArrayEquals(new int[]{3, 300}, buf.func_186863_b());
        assertEquals(0.01f, buf.readFloat());
        assertEquals(5f, buf.readFloat());
        // The cleared resistance flag is the fifth of the six.
        for (int i = 0; i < 6; i++) assertEquals(i != 4, buf.readBoolean());
        // The pair count is a plain int, and with no pairs nothing follows it.
        assertEquals(0, buf.readInt());
        assertEquals(0, buf.readableBytes());

        Map<UUID, Integer> amounts = new HashMap<>();
        amounts.put(PLAYER_UUID, 42);
        // A map with one pair survives encoding and decoding.
        assertEquals(amounts, ConfigSyncMessage.decode(encode(ConfigSyncMessage::encode, new ConfigSyncMessage(config, amounts))).playerAmounts);

        // The transformation message is the UUID followed by the amount as an int.
        TransformationMessage transformation = TransformationMessage.decode(encode(TransformationMessage::encode, new TransformationMessage(PLAYER_UUID, 7)));
        assertEquals(PLAYER_UUID, transformation.uuid);
        assertEquals(7, transformation.amount);
        buf = encode(TransformationMessage::encode, transformation);
        assertEquals(PLAYER_UUID, buf.func_179253_g());
        assertEquals(7, buf.readInt());
    }

    /**
     * Runs a message's encoder into a fresh heap buffer whose reader index is still 0, so callers
     * can decode or read it from the start.
     */
    private static <T> PacketBuffer encode(BiConsumer<T, PacketBuffer> encoder, T message) {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        encoder.accept(message, buf);
        return buf;
    }
}
