/*
 * Exercises the client half of the mod in the shared JVM. Each test starts from a freshly booted
 * server and client, drives them with the example's act actions or a direct message send, then
 * inspects the client maps, the texture at the client player's skin location, and the render and
 * look reports. Skin checks go through skinPixelsChanged, which compares against the downloaded
 * legacy skin; overlay checks count pixels equal to OVERLAY. Flag changes are made on the live
 * StrangeIdeasLoader.CONFIG, which the base class replaces before every test.
 */
package com.teldalin.strangeideas;

import com.teldalin.strangeideas.client.CustomDynamicTexture;
import com.teldalin.strangeideas.client.StrangeIdeasClient;
import com.teldalin.strangeideas.client.TextureUtil;
import com.teldalin.strangeideas.json.StrangeIdeasConfig;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;
import com.teldalin.strangeideas.network.ConfigSyncMessage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.renderer.texture.DownloadingTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import static com.teldalin.strangeideas.StrangeIdeasExample.PLAYER_UUID;
import static com.teldalin.strangeideas.StrangeIdeasExample.act;
import static com.teldalin.strangeideas.StrangeIdeasExample.clientPlayer;
import static com.teldalin.strangeideas.StrangeIdeasExample.skinPixelsChanged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientJobsTest extends BootedTest {
    /**
     * Pixel value the overlay test counts; at level 5 every one of the 64 * 64 pixels holds it.
     */
    private static final int OVERLAY = 0xFF513E32;

    /**
     * Returns whatever texture the client's texture manager holds at the client player's skin
     * location, so tests see replacements made by the mod and by the tests themselves.
     */
    private static Texture skinTexture() {
        return StrangeIdeasExample.CLIENT.func_110434_K().func_229267_b_(clientPlayer.func_110306_p());
    }

    @Test
    void configSyncReplacesConfigAndReplaysAmounts() {
        UUID stale = UUID.randomUUID();
        StrangeIdeasClient.TRANSFORMATION_LEVEL.put(stale, 3);
        StrangeIdeasConfig config = new StrangeIdeasConfig();
        config.amounts = new int[]{5, 8};
        Map<UUID, Integer> amounts = new HashMap<>();
        amounts.put(PLAYER_UUID, 6);
        // Sending to ALL reaches the client handlers in this same JVM, so the sync has been
        // applied before the assertions run.
        StrangeIdeas.NETWORK.send(PacketDistributor.ALL.noArg(), new ConfigSyncMessage(config, amounts));

        // Configs are compared through their JSON form.
        assertEquals(StrangeIdeasLoader.GSON.toJson(config), StrangeIdeasLoader.GSON.toJson(StrangeIdeasLoader.CONFIG));
        // The stale entry's removal shows the sync replaces the transformation levels instead of
        // merging them.
        assertFalse(StrangeIdeasClient.TRANSFORMATION_LEVEL.containsKey(stale));
        // With thresholds {5, 8}, an amount of 6 passes only the first, so the replayed level is
        // 1.
        assertEquals(1, StrangeIdeasClient.TRANSFORMATION_LEVEL.get(PLAYER_UUID));
        assertEquals(6, StrangeIdeasClient.AMOUNT.get(PLAYER_UUID));
    }

    @Test
    void transformationReskinsAndRebuildsFromTheSameFile() throws Exception {
        // 65 is past the last default threshold of 60, which gives level 6.
        act("/strangeideasoulsand set 65");
        assertEquals(6, StrangeIdeasClient.TRANSFORMATION_LEVEL.get(PLAYER_UUID));
        // Reach 6.25 is the base 5 plus the scale 1.25 traced in the server tests.
        assertEquals(6.25, clientPlayer.func_110148_a(ForgeMod.REACH_DISTANCE.get()).func_111126_e(), 1e-6);
        Texture texture = skinTexture();
        assertTrue(texture instanceof CustomDynamicTexture);
        // The rebuilt texture keeps the cache file it was built from.
        assertEquals(StrangeIdeasExample.skin, ((CustomDynamicTexture) texture).skinFile);
        // At level 6 every pixel of the 64x64 texture differs from the downloaded skin.
        assertEquals(64 * 64, skinPixelsChanged());

        act("/strangeideasoulsand reset");
        // Reset rebuilds into the same texture object instead of registering a new one.
        assertSame(texture, skinTexture());
        // Level 0 lays no overlay: only the legacy skin's copied limbs (2 * 224 pixels) are new
        assertEquals(448, skinPixelsChanged());
    }

    /**
     * Neither a skin whose download file does not exist nor a plain SimpleTexture gets the level-6
     * reskin; the job stays pending until the rebuilt texture is back at the location.
     */
    @Test
    void aSkinNotReadyStaysPendingUntilRender() throws Exception {
        TextureManager textures = StrangeIdeasExample.CLIENT.func_110434_K();
        ResourceLocation location = clientPlayer.func_110306_p();
        // The skin as login left it, rebuilt at level 0
        Texture rebuilt = skinTexture();
        // Still downloading: its cache file isn't written yet
        textures.func_229263_a_(location, new DownloadingTexture(new File("not-downloaded-yet.png"), "", location, true, null));
        act("/strangeideasoulsand set 65");
        // Render leaves this plain SimpleTexture in place, as the check after it shows.
        textures.func_229263_a_(location, new SimpleTexture(location));
        act("render");
        assertTrue(skinTexture() instanceof SimpleTexture);

        // Putting the login-rebuilt texture back lets the pending job finish on this render.
        textures.func_229263_a_(location, rebuilt);
        act("render");
        assertEquals(64 * 64, skinPixelsChanged());
    }

    @Test
    void legacySkinLimbsAreCopiedMirrored() {
        BufferedImage legacy = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        // Three marker pixels in the legacy 64x32 layout.
        legacy.setRGB(0, 20, 0xFF000001);
        legacy.setRGB(11, 31, 0xFF000002);
        legacy.setRGB(44, 16, 0xFF000003);
        BufferedImage converted = TextureUtil.getPlayerTexture(legacy);
        assertEquals(64, converted.getHeight());
        // Each marker lands 32 rows lower and mirrored in x: (0, 20) goes to (27, 52), (11, 31)
        // goes to (16, 63), and (44, 16) goes to (39, 48).
        assertEquals(0xFF000001, converted.getRGB(27, 52));
        assertEquals(0xFF000002, converted.getRGB(16, 63));
        assertEquals(0xFF000003, converted.getRGB(39, 48));
        // The source pixel also stays where it was.
        assertEquals(0xFF000001, converted.getRGB(0, 20));
        // An image that is already 64 high comes back as the same object.
        assertSame(converted, TextureUtil.getPlayerTexture(converted));
    }

    @Test
    void eachLevelsOverlayIsPartOfTheOneAbove() throws Exception {
        // Walks the levels from 5 down to 1, and above holds the overlaid pixel indexes of the
        // previous, higher level.
        Set<Integer> above = null;
        for (int amount = 50; amount >= 10; amount -= 10) {
            act("/strangeideasoulsand set " + amount);
            NativeImage image = ((CustomDynamicTexture) skinTexture()).func_195414_e();
            Set<Integer> overlaid = new HashSet<>();
            for (int i = 0; i < 64 * 64; i++) {
                // Index i stands for x = i % 64 and y = i / 64.
                if (image.func_195709_a(i % 64, i / 64) == OVERLAY) overlaid.add(i);
            }
            if (above == null) {
                // Level 5, reached with an amount of 50, covers all 4096 pixels.
                assertEquals(64 * 64, overlaid.size());
            } else {
                // Each lower level must be a strict subset of the one above it.
                assertTrue(above.containsAll(overlaid) && overlaid.size() < above.size(), "level " + amount / 10);
            }
            above = overlaid;
        }
    }

    @Test
    void theLastLevelIsDrawnAsAScaledBlock() throws Exception {
        // 59 is only level 5, so the model is not replaced; 65 draws one block at scale 1.25, and
        // 1000 is capped at the default maxScale of 5.
        act("/strangeideasoulsand set 59");
        assertEquals("render: model replaced false, drew nothing, every push popped true", act("render"));
        act("/strangeideasoulsand set 65");
        assertEquals("render: model replaced true, drew 1 soul_sand at scale 1.25, every push popped true", act("render"));
        act("/strangeideasoulsand set 1000");
        assertEquals("render: model replaced true, drew 1 soul_sand at scale 5.00, every push popped true", act("render"));
    }

    @Test
    void clientJumpFallAndEyeHeightFollowTheJumpFlag() throws Exception {
        act("/strangeideasoulsand set 65");
        assertEquals(1.87f, clientPlayer.func_213302_cg(), 1e-4);
        assertEquals("fall: distance 8.50 server, 9.25 client", act("fall 10"));
        // After the jump flag is cleared, fall and jump events leave their values unchanged on
        // both sides.
        StrangeIdeasLoader.CONFIG.modifiers.jump = false;
        assertEquals("fall: distance 10.00 server, 10.00 client", act("fall 10"));
        assertEquals("jump: upward motion 0.4200 server, 0.4200 client", act("jump"));
    }

    @Test
    void entityReachGrowsWithTheLevelOnlyWithTheFlag() throws Exception {
        // Unmodified, an entity 3 ahead is targeted but one 3.5 ahead is not; level 6 stretches
        // that to 4 but not 4.5.
        assertEquals("look: entity 3 ahead is targeted", act("look 3"));
        assertEquals("look: entity 3.5 ahead is not targeted", act("look 3.5"));
        act("/strangeideasoulsand set 65");
        assertEquals("look: entity 4 ahead is targeted", act("look 4"));
        assertEquals("look: entity 4.5 ahead is not targeted", act("look 4.5"));
        StrangeIdeasLoader.CONFIG.modifiers.reach = false;
        // The set is repeated after the flag is cleared, so the modifiers are applied again
        // without the reach bonus.
        act("/strangeideasoulsand set 65");
        assertEquals("look: entity 3.5 ahead is not targeted", act("look 3.5"));
    }
}
