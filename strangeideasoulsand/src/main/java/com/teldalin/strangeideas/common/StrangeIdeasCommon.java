/*
 * Subscribes to Forge events that turn a player's saved soul sand amount into gameplay effects,
 * and uses a nested MOD-bus class to register the spike block. Breaking soul sand on the server
 * raises the breaking player's amount by one. The damage, fall, jump and size handlers each read
 * the amount from world saved data and turn it into a level with StrangeIdeasHandler.getLevel.
 * They act only at the top level, when every configured threshold is reached, and derive a scale
 * from how far the amount goes past the last threshold. At login, the player's attribute modifiers
 * are recomputed and the full sync is sent to that player alone. Every handler reads
 * StrangeIdeasLoader.CONFIG at event time, so a reloaded config applies to the next event.
 */
package com.teldalin.strangeideas.common;

import com.teldalin.strangeideas.json.StrangeIdeasConfig;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;
import com.teldalin.strangeideas.world.StrangeIdeasWorldSavedData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.SoulSandBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IWorld;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "strangeideasoulsand")
public class StrangeIdeasCommon {
    /**
     * Used as the registry name of the block registered below.
     */
    public static final ResourceLocation SPIKE_LOCATION = new ResourceLocation("strangeideasoulsand", "spike");
    /**
     * The spike each zombie last stood in, by the zombie's UUID.
     */
    public static final Map<UUID, BlockPos> ZOMBIE_HURT = new HashMap<>();

    /**
     * The spike is a plain block that entities can stand in.
     */
    @Mod.EventBusSubscriber(modid = "strangeideasoulsand", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Registration {
        @SubscribeEvent
        public static void registerBlocks(RegistryEvent.Register<Block> event) {
            // The block is registered under SPIKE_LOCATION during the Block registry event.
            event.getRegistry().register(new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200942_a()).setRegistryName(SPIKE_LOCATION));
        }
    }

    @SubscribeEvent
    public static void onBlockDestroy(BlockEvent.BreakEvent event) {
        IWorld world = event.getWorld();
        // The ServerPlayerEntity cast on the next line happens only inside this branch, and only a
        // broken block that is an instance of SoulSandBlock counts.
        if (!world.func_201670_d() && (event.getState().func_177230_c() instanceof SoulSandBlock)) {
            StrangeIdeasHandler.incrementAmount((ServerPlayerEntity) event.getPlayer());
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // Unlike the other handlers, this one has no func_201670_d check before casting the
        // player's world to ServerWorld.
        if(event.getEntity() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) event.getEntity();
            UUID uuid = player.func_110124_au();
            StrangeIdeasWorldSavedData worldSavedData = StrangeIdeasWorldSavedData.get((ServerWorld) player.field_70170_p);
            StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;

            int amount = worldSavedData.getAmount(uuid);
            int level = StrangeIdeasHandler.getLevel(amount);
            // add is true only once the amount reaches every threshold. For example, with amounts
            // {10,20} and amount 25, the level is 2, so add is true and diffAmount is 5.
            boolean add = level == config.amounts.length;
            int diffAmount = level == 0 ? 0 : amount - config.amounts[level - 1];
            // The 1.0 base means scale starts at 1 exactly on the last threshold and is capped at
            // maxScale. For example, with diffAmount 5, scaleModifier 0.1 and maxScale 2, this
            // gives min(1+1, 2) = 2.
            float scale = Math.min(1.0f + diffAmount * config.scaleModifier * config.maxScale, config.maxScale);
            if (add && config.modifiers.resistance) {
                // Divides the damage by scale, so a scale of 2 halves it and a scale of 1 leaves
                // it unchanged.
                event.setAmount(event.getAmount() * (1/scale));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        ServerPlayerEntity player = ((ServerPlayerEntity) event.getPlayer());
        StrangeIdeasWorldSavedData worldSavedData = StrangeIdeasWorldSavedData.get((ServerWorld) player.field_70170_p);
        // Modifiers are rebuilt from the saved amount using the current config, so a config
        // changed while the player was offline takes effect at login.
        StrangeIdeasHandler.handleModifier(player, worldSavedData.getAmount(player.func_110124_au()));
        // Targets only the joining player, but the message carries every saved amount plus 0 for
        // each player in the world from func_71121_q.
        StrangeIdeasHandler.sync(player.func_71121_q(), PacketDistributor.PLAYER.with(() -> player));
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
        if (config.modifiers.jump && event.getEntity() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) event.getEntity();
            if (!player.field_70170_p.func_201670_d()) {
                UUID uuid = player.func_110124_au();
                StrangeIdeasWorldSavedData worldSavedData = StrangeIdeasWorldSavedData.get((ServerWorld) player.field_70170_p);

                int amount = worldSavedData.getAmount(uuid);
                int level = StrangeIdeasHandler.getLevel(amount);

                // With an empty thresholds array the level is 0, which also equals the array
                // length. This early return therefore keeps amounts[level - 1] from reading index
                // -1.
                if (level == 0) {
                    return;
                }
                if (level == config.amounts.length) {
                    int diffAmount = amount - config.amounts[level - 1];
                    // There is no 1.0 base here, so scale is 0 exactly at the last threshold. For
                    // example, with diffAmount 5, scaleModifier 0.1 and maxScale 2, scale is 1 and
                    // the fall distance drops by 3.
                    float scale = Math.min(diffAmount * config.scaleModifier * config.maxScale, config.maxScale);
                    event.setDistance(event.getDistance() - scale * 3f);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
        if (config.modifiers.jump && event.getEntity() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) event.getEntity();
            if (!player.field_70170_p.func_201670_d()) {
                UUID uuid = player.func_110124_au();
                StrangeIdeasWorldSavedData worldSavedData = StrangeIdeasWorldSavedData.get((ServerWorld) player.field_70170_p);

                int amount = worldSavedData.getAmount(uuid);
                int level = StrangeIdeasHandler.getLevel(amount);

                if (level == 0) {
                    return;
                }
                if (level == config.amounts.length) {
                    int diffAmount = amount - config.amounts[level - 1];
                    float scale = Math.min(diffAmount * config.scaleModifier * config.maxScale, config.maxScale);
                    // Extra upward motion on top of the normal jump
                    Vector3d vec3d = player.func_213322_ci().func_72441_c(0.0D, 0.42F * scale * 0.25, 0.0D);
                    player.func_213317_d(vec3d);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onSize(EntityEvent.Size event) {
        if (event.getEntity() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) event.getEntity();
            // Eye height is changed only when func_201670_d() is false. Level 0 returns early for
            // the same index reason as in onFall.
            if (!player.field_70170_p.func_201670_d()) {
                UUID uuid = player.func_110124_au();
                StrangeIdeasWorldSavedData worldSavedData = StrangeIdeasWorldSavedData.get((ServerWorld) player.field_70170_p);

                int amount = worldSavedData.getAmount(uuid);
                int level = StrangeIdeasHandler.getLevel(amount);

                if (level == 0) {
                    return;
                }

                StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
                if (level == config.amounts.length) {
                    int diffAmount = amount - config.amounts[level - 1];
                    float scale = Math.min(diffAmount * config.scaleModifier * config.maxScale, config.maxScale);
                    // Adds scale to the value func_213307_e returns for the player's
                    // func_213283_Z(). Since scale is 0 at the last threshold, the eye height
                    // starts unchanged and rises as the amount grows past it.
                    event.setNewEyeHeight(scale + player.func_213307_e(player.func_213283_Z()));
                }
            }
        }
    }
}
