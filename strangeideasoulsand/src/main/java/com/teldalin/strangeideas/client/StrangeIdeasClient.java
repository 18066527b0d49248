/*
 * Keeps each player's transformation level and amount on the client and turns them into skin,
 * model and movement effects. Config sync and transformation updates write both maps and try to
 * rebuild the player's skin. Skins that are not ready yet are queued and retried when that player
 * renders. The render, jump, fall and size handlers act only at the top level, where level equals
 * config.amounts.length, and scale by how far the amount exceeds the last threshold.
 */
package com.teldalin.strangeideas.client;

import com.teldalin.strangeideas.StrangeIdeas;
import com.teldalin.strangeideas.common.StrangeIdeasHandler;
import com.teldalin.strangeideas.json.StrangeIdeasConfig;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;
import com.teldalin.strangeideas.network.ConfigSyncMessage;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = StrangeIdeas.MOD_ID)
public class StrangeIdeasClient {
    public static final Map<UUID, Integer> TRANSFORMATION_LEVEL = new HashMap<>();
    /**
     * Handlers unbox this directly at the top level, so it needs an entry whenever
     * TRANSFORMATION_LEVEL holds a nonzero level.
     */
    public static final Map<UUID, Integer> AMOUNT = new HashMap<>();
    /**
     * Players whose skin could not be modified yet; each is retried when rendered.
     */
    private static final List<UUID> PENDING_PLAYER_TEXTURES = new ArrayList<>();

    public static void onConfigSync(ConfigSyncMessage message)
    {
        //TODO: maybe assume default instead?
        StrangeIdeasLoader.CONFIG = message.config;
        // All per-player state is dropped and overlays regenerated before the synced amounts are
        // replayed, since thresholds and overlay count come from the new config.
        TRANSFORMATION_LEVEL.clear();
        PENDING_PLAYER_TEXTURES.clear();
        AMOUNT.clear();
        TextureUtil.setupGeneratedTextures();

        for (UUID uuid : message.playerAmounts.keySet()) {
            onPlayerTransformation(uuid, message.playerAmounts.get(uuid));
        }
    }

    public static void onPlayerTransformation(UUID uuid, int amount)
    {
        // Level is set first so the texture below matches it; AMOUNT is written in the same call
        // to keep both maps paired.
        int level = updateLevel(uuid, amount);
        AMOUNT.put(uuid, amount);
        Minecraft minecraft = Minecraft.func_71410_x();
        // With no world loaded only the maps change; the player is not queued.
        if(minecraft.field_71441_e != null) {
            PlayerEntity player = minecraft.field_71441_e.func_217371_b(uuid);
            if (player instanceof AbstractClientPlayerEntity) {
                StrangeIdeasHandler.handleModifier(player, amount);
                try {
                    if (!TextureUtil.getPlayerModifiedTexture((AbstractClientPlayerEntity) player, level)) {
                        // false means the skin is not ready yet, so renderPlayerEvent retries it.
                        PENDING_PLAYER_TEXTURES.add(uuid);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    PENDING_PLAYER_TEXTURES.add(uuid);
                }
                // Recomputes the player's size, firing the size event that onSize handles.
                player.func_213323_x_();
            }
        }
    }

    @SubscribeEvent
    public static void renderPlayerEvent(RenderPlayerEvent.Pre event)
    {
        AbstractClientPlayerEntity player = (AbstractClientPlayerEntity) event.getPlayer();
        UUID uuid = player.func_110124_au();
        Integer level = TRANSFORMATION_LEVEL.getOrDefault(uuid, 0);
        // The retry runs before the level check so a player back at level 0 still gets the plain
        // skin restored.
        if(PENDING_PLAYER_TEXTURES.contains(uuid))
        {
            try {
                if(TextureUtil.getPlayerModifiedTexture(player, level))
                    PENDING_PLAYER_TEXTURES.remove(uuid);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(level == 0) return;

        StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
        if(level == config.amounts.length)
        {
            // With amounts {10, 20, 30}, level 3 and an amount of 36, the excess is 6; with
            // scaleModifier 0.05 and maxScale 2 the scale is min(1 + 6 * 0.05 * 2, 2) = 1.6.
            int amount = AMOUNT.get(uuid) - config.amounts[level - 1];
            //TODO: What's the proper way of scaling models?
            float scale = Math.min(1.0F + amount * config.scaleModifier * config.maxScale, config.maxScale);
            MatrixStack matrixStack = event.getMatrixStack();
            IRenderTypeBuffer buffer = event.getBuffers();
            int light = event.getLight();

            // The normal player model is suppressed and a block item is drawn instead, inside a
            // push/pop pair so the transforms stay local.
            event.setCanceled(true);
            matrixStack.func_227860_a_();
            if(player.func_213453_ef()) matrixStack.func_227861_a_(0.0D, 0.125D, 0.0D);
            matrixStack.func_227862_a_(scale, scale, scale);
            // The 0.125 shift is applied before scaling and stays fixed; this 0.5 lift comes after
            // the scale, so it is multiplied by it.
            matrixStack.func_227861_a_(0.0D, 0.5D, 0.0D);
            //TODO: Consider making non-block version of rendering.
            Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, new ItemStack(Blocks.field_150425_aM), ItemCameraTransforms.TransformType.NONE, false, matrixStack, buffer, light);
            matrixStack.func_227865_b_();
        }
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
        if(!config.modifiers.jump) return;
        if (!(event.getEntity() instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) event.getEntity();
        UUID uuid = player.func_110124_au();
        Integer level = TRANSFORMATION_LEVEL.getOrDefault(uuid, 0);
        if(level == 0) return;
        if(level == config.amounts.length)
        {
            int amount = AMOUNT.get(uuid) - config.amounts[level - 1];
            // There is no 1.0 base here, so the boost is zero at the threshold; the example excess
            // of 6 gives 0.6 and adds 0.42 * 0.6 * 0.25 = 0.063 upward velocity.
            float scale = Math.min(amount * config.scaleModifier * config.maxScale, config.maxScale);
            Vector3d vector3d = player.func_213322_ci().func_72441_c(0.0D, 0.42F * scale * 0.25D, 0.0D);
            player.func_213317_d(vector3d);
        }
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
        if(!config.modifiers.jump) return;
        if (!(event.getEntity() instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) event.getEntity();
        UUID uuid = player.func_110124_au();
        Integer level = TRANSFORMATION_LEVEL.getOrDefault(uuid, 0);
        if(level == 0) return;
        if(level == config.amounts.length)
        {
            int amount = AMOUNT.get(uuid) - config.amounts[level - 1];
            float scale = Math.min(amount * config.scaleModifier * config.maxScale, config.maxScale);
            // The same example scale of 0.6 takes 0.6 * 3 = 1.8 off the fall distance.
            event.setDistance(event.getDistance() - (scale * 3F));
        }
    }

    @SubscribeEvent
    public static void onSize(EntityEvent.Size event) {
        if (!(event.getEntity() instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) event.getEntity();
        UUID uuid = player.func_110124_au();
        Integer level = TRANSFORMATION_LEVEL.getOrDefault(uuid, 0);
        if(level == 0) return;
        StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
        if(level == config.amounts.length)
        {
            int amount = AMOUNT.get(uuid) - config.amounts[level - 1];
            float scale = Math.min(amount * config.scaleModifier * config.maxScale, config.maxScale);
            // Eye height becomes the pose's normal eye height plus the scale; unlike jump and
            // fall, no config flag gates this.
            event.setNewEyeHeight(scale + player.func_213307_e(player.func_213283_Z()));
        }
    }

    public static Integer updateLevel(UUID uuid, int playerAmount)
    {
        int level = StrangeIdeasHandler.getLevel(playerAmount);
        TRANSFORMATION_LEVEL.put(uuid, level);
        return level;
    }
}
