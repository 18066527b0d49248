/*
 * Keeps each player's amount in StrangeIdeasWorldSavedData and mirrors it onto attributes and
 * clients. setAmount is the single write path: it stores the value, recomputes the four attribute
 * modifiers through handleModifier, then broadcasts a TransformationMessage to all clients. sync
 * sends the config together with a map of amounts to a chosen target, and reload sends that to
 * everyone. getLevel counts the thresholds reached. handleModifier uses the same level and scale
 * formula as the damage handler, with a 1.0 base capped at maxScale.
 */
package com.teldalin.strangeideas.common;

import com.teldalin.strangeideas.StrangeIdeas;
import com.teldalin.strangeideas.json.StrangeIdeasConfig;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;
import com.teldalin.strangeideas.network.ConfigSyncMessage;
import com.teldalin.strangeideas.network.TransformationMessage;
import com.teldalin.strangeideas.world.StrangeIdeasWorldSavedData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

public class StrangeIdeasHandler {
    /**
     * Each modifier has a fixed UUID, so addModifier can remove the previous instance by id before
     * adding a new one instead of stacking copies.
     */
    private static final UUID REACH_MODIFIER = UUID.fromString("09e0d9f5-a996-4a8e-b90a-2b44435155dc");
    private static final UUID SPEED_MODIFIER = UUID.fromString("db7ee762-90e3-4bf5-ae3f-563908212b3b");
    private static final UUID HEALTH_MODIFIER = UUID.fromString("4d54a165-2b1e-445f-8695-f6c4d7e7be27");
    private static final UUID ATTACK_MODIFIER = UUID.fromString("36a5fe94-179d-42d5-9a83-7bf8ba5e609d");

    public static void sync(ServerWorld world, PacketDistributor.PacketTarget target) {
        StrangeIdeasWorldSavedData worldSavedData = StrangeIdeasWorldSavedData.get(world);
        // The saved map is copied so that the zero entries added below go only into the message,
        // not into saved data.
        Map<UUID, Integer> amounts = new HashMap<>(worldSavedData.getAmounts());

        // Players without a saved amount are sent as 0
        for (ServerPlayerEntity player : world.func_217369_A()) {
            UUID uuid = player.func_110124_au();
            if (!amounts.containsKey(uuid))
                amounts.put(uuid, 0);
        }

        StrangeIdeas.NETWORK.send(target, new ConfigSyncMessage(StrangeIdeasLoader.CONFIG, amounts));
    }

    public static void reload(MinecraftServer server) {
        // Sends the sync built from the world returned by func_241755_D_ to every connected
        // client.
        sync(server.func_241755_D_(), PacketDistributor.ALL.noArg());
    }

    public static void incrementAmount(ServerPlayerEntity player) {
        StrangeIdeasWorldSavedData worldSavedData = StrangeIdeasWorldSavedData.get(player.func_71121_q());
        int playerAmount = worldSavedData.getAmount(player.func_110124_au());
        setAmount(player, ((ServerWorld) player.field_70170_p), playerAmount + 1);
    }

    public static void setAmount(ServerPlayerEntity player, ServerWorld world, int amount) {
        UUID uuid = player.func_110124_au();
        StrangeIdeasWorldSavedData worldSavedData = StrangeIdeasWorldSavedData.get(world);
        worldSavedData.setAmount(uuid, amount);
        // Runs between the write and the modifier update, so the saved data is touched before
        // clients are told.
        worldSavedData.func_76185_a();

        handleModifier(player, amount);

        // Sent to all clients, not just this player, so everyone receives this player's new
        // amount.
        StrangeIdeas.NETWORK.send(PacketDistributor.ALL.noArg(), new TransformationMessage(uuid, amount));
    }

    private static void addModifier(boolean isEnabled, PlayerEntity player, Attribute attribute, UUID modifier, String name, float scale, boolean add) {
        ModifiableAttributeInstance modifiableAttribute = player.func_110148_a(attribute);
        if (modifiableAttribute != null) {
            // The old modifier is always removed first, so dropping below the top level or
            // disabling the option clears it, and repeated calls never stack.
            modifiableAttribute.func_188479_b(modifier);
            if (add && isEnabled) {
                modifiableAttribute.func_233769_c_(new AttributeModifier(modifier, name, scale, AttributeModifier.Operation.ADDITION));
            }
        }
    }

    public static void handleModifier(PlayerEntity player, int amount) {
        StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
        int level = getLevel(amount);
        boolean add = level == config.amounts.length;
        // Level 0 gives a diffAmount of 0, which avoids reading amounts[-1].
        int diffAmount = level == 0 ? 0 : amount - config.amounts[level - 1];
        float scale = Math.min(1.0f + diffAmount * config.scaleModifier * config.maxScale, config.maxScale);

        addModifier(config.modifiers.reach, player, ForgeMod.REACH_DISTANCE.get(), REACH_MODIFIER, "Reach Scale", scale, add);
        // Each attribute gets a different multiple of scale. At scale 2, speed gets +0.1, health
        // +8 and attack +2, while reach gets +2 and attack uses scale unchanged.
        addModifier(config.modifiers.speed, player, Attributes.field_233821_d_, SPEED_MODIFIER, "Movement Scale", scale * 0.05f, add);
        addModifier(config.modifiers.health, player, Attributes.field_233818_a_, HEALTH_MODIFIER, "Health Scale", scale * 4.0f, add);
        if(config.modifiers.health)
            player.func_70606_j(player.func_110138_aP());
        addModifier(config.modifiers.strength, player, Attributes.field_233823_f_, ATTACK_MODIFIER, "Attack Scale", scale, add);
    }

    // Number of configured thresholds the amount has reached
    public static int getLevel(int playerAmount) {
        int level = 0;
        int[] amounts = StrangeIdeasLoader.CONFIG.amounts;
        // The loop stops at the first threshold not reached, so a later, smaller threshold is
        // never counted. For example, with {10,20,30} and an amount of 25, the result is 2.
        for (int i = 0; i < amounts.length && playerAmount >= amounts[i]; i++) {
            level = i + 1;
        }
        return level;
    }
}
