/*
 * The static block runs once per JVM. It registers two blocks, constructs the mod and routes each
 * subscriber class to the mod bus or the Forge bus according to its annotation. It then fires
 * block registration, points the game renderer at CLIENT and writes the skin file. start() runs on
 * every boot and restart and rebuilds the server, the commands, both players and the skin texture,
 * with DATA_FOLDER as the one state carried over. act() turns a text line into a command, or into
 * an event posted against these static objects, and returns a report. status() and
 * skinPixelsChanged() read the results back.
 */
package com.teldalin.strangeideas;

import com.teldalin.strangeideas.client.StrangeIdeasClient;
import com.teldalin.strangeideas.common.StrangeIdeasCommon;
import com.teldalin.strangeideas.common.StrangeIdeasHandler;
import com.teldalin.strangeideas.mixin.MixinZombieEntity;
import com.teldalin.strangeideas.mixin.client.MixinGameRenderer;
import com.teldalin.strangeideas.world.StrangeIdeasWorldSavedData;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.texture.DownloadingTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * The start. Does the host's part: loads the mod as Forge would, starts the server with one
 * operator player and the client with that player's twin in this JVM, then reads one action a
 * line from standard input and prints a line for it and a status line.
 */
public class StrangeIdeasExample {
    /**
     * Fixed, so the server player, its client twin and every restart all refer to the same stored
     * amount.
     */
    public static final UUID PLAYER_UUID = UUID.fromString("3c1d3b5e-6f62-4a7e-9d8a-2f0c9a1b7e44");
    /** The world's data folder; a restart reads it back. */
    public static final Map<String, CompoundNBT> DATA_FOLDER = new HashMap<>();
    /**
     * Holds only the two blocks the actions use; block() looks ids up here.
     */
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
    /**
     * One client shared by all boots; start() replaces its world and player each time.
     */
    public static final Minecraft CLIENT = new Minecraft();
    /** The game renderer as the host weaves it; the launcher that weaves mixins is not here. */
    public static final MixinGameRenderer GAME_RENDERER = new MixinGameRenderer() {
    };
    /**
     * Temporary PNG that the client's downloading texture reads and the rebuilt skin keeps as its
     * skinFile.
     */
    public static File skin;
    /** The downloaded skin as the host's skin cache holds it. */
    private static final BufferedImage DOWNLOADED_SKIN = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
    /**
     * These four are replaced on every start().
     */
    public static MinecraftServer server;
    public static CommandDispatcher<CommandSource> commands;
    public static ServerPlayerEntity player;
    public static AbstractClientPlayerEntity clientPlayer;

    static {
        BLOCKS.register(Blocks.field_150348_b);
        BLOCKS.register(Blocks.field_150425_aM);
        // The mod is constructed once, before its subscriber classes are put on the buses.
        new StrangeIdeas();
        IEventBus modBus = new EventBus();
        for (Class<?> subscriber : new Class<?>[]{StrangeIdeas.class, StrangeIdeasCommon.class, StrangeIdeasCommon.Registration.class, StrangeIdeasClient.class}) {
            // Mod-bus subscribers go to the local modBus and the rest to the global Forge bus,
            // which is where the actions post their events.
            boolean mod = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (mod ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        // Block registration is posted only on the mod bus, with the registry that holds the two
        // blocks.
        modBus.post(new RegistryEvent.Register<>(BLOCKS));
        try {
            // The renderer's client field is set by reflection, so the pick in the look action
            // works on CLIENT.
            Field minecraft = MixinGameRenderer.class.getDeclaredField("field_78531_r");
            minecraft.setAccessible(true);
            minecraft.set(GAME_RENDERER, CLIENT);
            // The host's skin cache holds the player's downloaded skin, a plain legacy 64x32 one
            skin = File.createTempFile("skin", ".png");
            skin.deleteOnExit();
            // Fills the whole 64x32 image with one value, so any pixel the mod writes differently
            // is counted by skinPixelsChanged.
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 32; y++) {
                    DOWNLOADED_SKIN.setRGB(x, y, 0xFF3366CC);
                }
            }
            ImageIO.write(DOWNLOADED_SKIN, "png", skin);
        } catch (ReflectiveOperationException | IOException e) {
            // Any failure here makes class initialisation fail instead of leaving the example half
            // set up.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the server from the data folder; the player logs in and the client connects.
     */
    public static void start() {
        // The server reads its saved data from DATA_FOLDER, so amounts survive a restart.
        server = new MinecraftServer(DATA_FOLDER);
        commands = new CommandDispatcher<>();
        // Commands are registered on a fresh dispatcher each boot.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        // Server start is posted before any player exists.
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
        ServerWorld world = server.func_241755_D_();
        player = new ServerPlayerEntity(world, PLAYER_UUID);
        world.entities.add(player);
        CLIENT.field_71441_e = new World(true);
        clientPlayer = new AbstractClientPlayerEntity(CLIENT.field_71441_e, PLAYER_UUID);
        CLIENT.field_71441_e.entities.add(clientPlayer);
        CLIENT.field_71439_g = clientPlayer;
        ResourceLocation skinLocation = clientPlayer.func_110306_p();
        // Registers a downloading texture for the skin file at the client player's skin location,
        // as the skin cache would.
        CLIENT.func_110434_K().func_229263_a_(skinLocation, new DownloadingTexture(skin, "", skinLocation, true, null));
        // Login is posted last, after the client player and its skin texture are in place.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Reads to the end of input and skips blank lines; each action prints its report, then a
     * status line.
     */
    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            System.out.println(act(line.trim()));
            System.out.println(status());
        }
    }

    public static String act(String line) {
        // Splits on runs of spaces, and a missing argument defaults to "0", so "fall" alone means
        // a distance of 0.
        String[] words = line.split(" +");
        String arg = words.length > 1 ? words[1] : "0";
        ServerWorld world = server.func_241755_D_();
        // Any line starting with a slash is a command; otherwise the first word picks the action.
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "/":
                // Runs at permission level 4 as the player, and joins the feedback lines collected
                // on the source with "; ".
                CommandSource source = new CommandSource(server, player, 4);
                try {
                    commands.execute(line.substring(1), source);
                    return String.join("; ", source.feedback);
                } catch (CommandSyntaxException e) {
                    // Command errors are returned as text instead of propagating.
                    return "error: " + e.getMessage();
                }
            case "break":
                Block broken = block(arg);
                // Posts a break at (0, 64, 2) in the server world; only the event is posted, and
                // no block is placed there.
                MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, new BlockPos(0, 64, 2), broken.func_176223_P(), player));
                return "broke " + broken.getRegistryName();
            case "jump":
                // Both players start with an upward motion of 0.42, and the report shows what the
                // jump handlers left; at level 6 the server player ends at 0.4725.
                for (PlayerEntity jumper : new PlayerEntity[]{player, clientPlayer}) {
                    jumper.func_213317_d(new Vector3d(0.0D, 0.42D, 0.0D));
                    MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(jumper));
                }
                return String.format("jump: upward motion %.4f server, %.4f client", player.func_213322_ci().field_72448_b, clientPlayer.func_213322_ci().field_72448_b);
            case "fall":
                // Separate events for each side, and each distance is read back after the handlers
                // have run.
                LivingFallEvent serverFall = new LivingFallEvent(player, Float.parseFloat(arg));
                LivingFallEvent clientFall = new LivingFallEvent(clientPlayer, Float.parseFloat(arg));
                MinecraftForge.EVENT_BUS.post(serverFall);
                MinecraftForge.EVENT_BUS.post(clientFall);
                return String.format("fall: distance %.2f server, %.2f client", serverFall.getDistance(), clientFall.getDistance());
            case "hurt":
                LivingDamageEvent damage = new LivingDamageEvent(player, Float.parseFloat(arg));
                MinecraftForge.EVENT_BUS.post(damage);
                // The handler-adjusted amount is taken off health here.
                player.func_70606_j(player.func_110143_aJ() - damage.getAmount());
                return String.format("hurt: damage %.2f", damage.getAmount());
            case "render":
                FirstPersonRenderer renderer = CLIENT.func_175597_ag();
                // lastStack is cleared first, so a render that draws nothing reports "nothing"
                // instead of an earlier result.
                renderer.lastStack = null;
                MatrixStack matrixStack = new MatrixStack();
                // The result of post is reported as whether the model was replaced, and the drawn
                // stack and its scale come from the first-person renderer.
                boolean replaced = MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(clientPlayer, matrixStack, null, 15728880));
                String drawn = renderer.lastStack == null ? "nothing" : String.format("%s at scale %.2f", renderer.lastStack, renderer.lastScale);
                return "render: model replaced " + replaced + ", drew " + drawn + ", every push popped " + matrixStack.func_227867_d_();
            case "look":
                double distance = Double.parseDouble(arg);
                // A zombie placed distance ahead of the client player's eye along its look, one
                // block lower, exists only for the pick and is removed again.
                LivingEntity target = new ZombieEntity(EntityType.field_200725_aD, CLIENT.field_71441_e);
                Vector3d eye = clientPlayer.func_174824_e(1.0F);
                Vector3d look = clientPlayer.func_70676_i(1.0F).func_186678_a(distance);
                target.func_70107_b(eye.field_72450_a + look.field_72450_a, eye.field_72448_b + look.field_72448_b - 1.0D, eye.field_72449_c + look.field_72449_c);
                CLIENT.field_71441_e.entities.add(target);
                // Runs the renderer's pick; the zombie counts as targeted only if it is left in
                // CLIENT.field_147125_j.
                GAME_RENDERER.func_78473_a(1.0F);
                CLIENT.field_71441_e.entities.remove(target);
                return "look: entity " + arg + " ahead is " + (CLIENT.field_147125_j == target ? "targeted" : "not targeted");
            case "zombie":
                // Puts the named block at (0, 64, 4), ticks a zombie standing in its centre once,
                // then resets the block, and reports what ZOMBIE_HURT holds for that zombie.
                BlockPos pos = new BlockPos(0, 64, 4);
                world.func_175656_a(pos, block(arg).func_176223_P());
                MixinZombieEntity zombie = new MixinZombieEntity(EntityType.field_200725_aD, world) {
                };
                zombie.func_70107_b(0.5D, 64.0D, 4.5D);
                zombie.func_70071_h_();
                world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
                return "zombie in " + arg + ": ZOMBIE_HURT holds " + StrangeIdeasCommon.ZOMBIE_HURT.get(zombie.func_110124_au());
            case "restart":
                // Clears the client's player and world and boots again, and only DATA_FOLDER
                // carries over.
                server.func_71260_j();
                CLIENT.field_71439_g = null;
                CLIENT.field_71441_e = null;
                start();
                return "restarted";
            default:
                return "unknown action: " + line;
        }
    }

    public static Block block(String id) {
        Block block = BLOCKS.getValue(new ResourceLocation(id));
        // Falls back to the mod's namespace when the plain id is not found.
        return block != null ? block : BLOCKS.getValue(new ResourceLocation(StrangeIdeas.MOD_ID, id));
    }

    public static String status() {
        // The host recalculates the server player's size as its pose updates
        player.func_213323_x_();
        int amount = StrangeIdeasWorldSavedData.get(server.func_241755_D_()).getAmount(PLAYER_UUID);
        // Level, attributes and eye height are all read from the server player.
        return String.format("status: amount %d level %d reach %.2f speed %.4f maxHealth %.1f attack %.2f health %.1f eye %.2f skin pixels changed %d",
                amount, StrangeIdeasHandler.getLevel(amount), value(ForgeMod.REACH_DISTANCE.get()), value(Attributes.field_233821_d_),
                player.func_110138_aP(), value(Attributes.field_233823_f_), player.func_110143_aJ(), player.func_213302_cg(), skinPixelsChanged());
    }

    private static double value(Attribute attribute) {
        // Attribute value as the bonuses have modified it.
        return player.func_110148_a(attribute).func_111126_e();
    }

    /**
     * How many pixels of the client's skin texture differ from the downloaded skin.
     */
    public static int skinPixelsChanged() {
        Texture texture = CLIENT.func_110434_K().func_229267_b_(clientPlayer.func_110306_p());
        // A texture that is not dynamic, such as the still-downloading skin, counts as 0.
        if (!(texture instanceof DynamicTexture)) return 0;
        NativeImage image = ((DynamicTexture) texture).func_195414_e();
        int changed = 0;
        for (int x = 0; x < image.func_195702_a(); x++) {
            for (int y = 0; y < image.func_195714_b(); y++) {
                // Pixels outside the 64x32 original are compared with 0, so on a 64x64 image the
                // lower half counts wherever it is non-zero; a fully overlaid level-6 skin gives
                // 64 * 64.
                int original = x < DOWNLOADED_SKIN.getWidth() && y < DOWNLOADED_SKIN.getHeight() ? DOWNLOADED_SKIN.getRGB(x, y) : 0;
                if (image.func_195709_a(x, y) != original) changed++;
            }
        }
        return changed;
    }
}
