package com.teldalin.strangeideas.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Holds the per-player amounts and the owner UUID for each spike position for the whole server.
 * Both are persisted under a single "strangeideazombies" compound.
 */
public class StrangeIdeasWorldSavedData extends WorldSavedData {
    private static final String DATA_NAME = "strangeideazombies_SAFE";

    private final Map<UUID, Integer> playerAmounts = new HashMap<>();
    private final Map<BlockPos, UUID> spikePos = new HashMap<>();

    private static final String TAG_SPIKES = "spikes";
    private static final String TAG_PLAYER_AMOUNTS = "player_amounts";
    private static final String TAG_UUID = "uuid";
    private static final String TAG_POS_X = "posX";
    private static final String TAG_POS_Y = "posY";
    private static final String TAG_POS_Z = "posZ";
    private static final String TAG_AMOUNT = "amounts";

    public StrangeIdeasWorldSavedData() {
        super(DATA_NAME);
    }


    /**
     * This constructor takes the save name it is given, so an instance built through it may be
     * stored under a name other than DATA_NAME.
     */
    public StrangeIdeasWorldSavedData(String name) {
        super(name);
    }

    @Override
    public void func_76184_a(CompoundNBT nbt) {
        // Both maps are cleared first so that loading replaces the current state instead of
        // merging into it.
        playerAmounts.clear();
        spikePos.clear();

        CompoundNBT strangeIdeasTags = nbt.func_74775_l("strangeideazombies");

        // Player Amounts
        if (strangeIdeasTags.func_74764_b(TAG_PLAYER_AMOUNTS)) {
            // The value 10 is the NBT compound type id, so only compound entries are read from the
            // list.
            for (INBT nbtBase : strangeIdeasTags.func_150295_c(TAG_PLAYER_AMOUNTS, 10)) {
                CompoundNBT tag = (CompoundNBT) nbtBase;
                // UUID.fromString throws on a malformed or empty string. The read side uses this
                // string form, while spike UUIDs use the NBT UUID form.
                UUID uuid = UUID.fromString(tag.func_74779_i(TAG_UUID));
                playerAmounts.put(uuid, tag.func_74762_e(TAG_AMOUNT));
            }
        }
        // Spike Pos
        if (strangeIdeasTags.func_74764_b(TAG_SPIKES)) {
            for (INBT nbtBase : strangeIdeasTags.func_150295_c(TAG_SPIKES, 10)) {
                CompoundNBT tag = (CompoundNBT) nbtBase;
                int posX = tag.func_74762_e(TAG_POS_X);
                int posY = tag.func_74762_e(TAG_POS_Y);
                int posZ = tag.func_74762_e(TAG_POS_Z);
                // Spike UUIDs are written with func_186854_a, so they must be read back with the
                // matching reader.
                UUID uuid = tag.func_186857_a(TAG_UUID);
                spikePos.put(new BlockPos(posX, posY, posZ), uuid);
            }
        }
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT compound) {
        CompoundNBT strangeIdeasTags = new CompoundNBT();
        // Player Soul Sand
        ListNBT playerSoulSand = new ListNBT();
        for (UUID key : playerAmounts.keySet()) {
            CompoundNBT tag = new CompoundNBT();
            tag.func_74778_a(TAG_UUID, key.toString());
            tag.func_74768_a(TAG_AMOUNT, playerAmounts.get(key));
            playerSoulSand.add(tag);
        }
        strangeIdeasTags.func_218657_a(TAG_PLAYER_AMOUNTS, playerSoulSand);

        // Spike Pos
        ListNBT spikes = new ListNBT();
        for (BlockPos pos : spikePos.keySet()) {
            CompoundNBT tag = new CompoundNBT();
            tag.func_74768_a(TAG_POS_X, pos.func_177958_n());
            tag.func_74768_a(TAG_POS_Y, pos.func_177956_o());
            tag.func_74768_a(TAG_POS_Z, pos.func_177952_p());
            tag.func_186854_a(TAG_UUID, spikePos.get(pos));
            spikes.add(tag);
        }
        strangeIdeasTags.func_218657_a(TAG_SPIKES, spikes);

        compound.func_218657_a("strangeideazombies", strangeIdeasTags);
        return compound;
    }

    public static StrangeIdeasWorldSavedData get(DimensionSavedDataManager storage) {
        return storage.func_215752_a(StrangeIdeasWorldSavedData::new, DATA_NAME);
    }

    public static StrangeIdeasWorldSavedData get(ServerWorld worldIn) {
        // Always resolves through the server's primary world storage, so every dimension shares
        // this one instance.
        return get(worldIn.func_73046_m().func_241755_D_().func_217481_x());
    }

    public int getAmount(UUID uuid) {
        return this.playerAmounts.getOrDefault(uuid, 0);
    }

    /**
     * Changes here are not marked dirty, so they are only written out if something else marks this
     * data dirty.
     */
    public void setAmount(UUID uuid, int amount) {
        this.playerAmounts.put(uuid, amount);
    }

    /**
     * The live maps are returned rather than copies. Callers that change them also change the
     * saved state.
     */
    public Map<UUID, Integer> getAmounts() {
        return playerAmounts;
    }

    public Map<BlockPos, UUID> getSpikePos() {
        return spikePos;
    }
}
