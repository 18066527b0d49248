/*
 * Keeps two per-world tables in saved NBT data: an integer amount per player UUID, and the owner
 * UUID of each block position in the spike map. The override at 43 rebuilds both maps from a
 * compound and the override at 78 writes them back under the same nested key and tag names, so the
 * two must stay in step. The static get methods return the shared instance that the storage
 * creates or loads, and callers work on the maps through the accessors.
 */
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
import net.minecraftforge.common.util.Constants;

public class StrangeIdeasWorldSavedData extends WorldSavedData
{
    /**
     * Storage key used both by the no-argument constructor and by the lookup in get, so the two
     * always refer to the same saved entry.
     */
    private static final String DATA_NAME = "strangeideasoulsand_SAFE";
    private final Map<UUID, Integer> playerAmounts = new HashMap<>();
    /**
     * Keyed by position, so one position holds at most one owner UUID.
     */
    private final Map<BlockPos, UUID> spikePos = new HashMap<>();

    // tags
    private static final String TAG_SPIKES = "spikes";
    private static final String TAG_PLAYER_AMOUNTS = "player_amounts";
    private static final String TAG_UUID = "uuid";
    private static final String TAG_POS_X = "posX";
    private static final String TAG_POS_Y = "posY";
    private static final String TAG_POS_Z = "posZ";
    private static final String TAG_AMOUNT = "amounts";

    public StrangeIdeasWorldSavedData()
    {
        super(DATA_NAME);
    }

    public StrangeIdeasWorldSavedData(String name)
    {
        super(name);
    }

    @Override
    public void func_76184_a(CompoundNBT nbt)
    {
        // Clearing first means a reload replaces the contents instead of merging with stale
        // entries.
        this.playerAmounts.clear();
        this.spikePos.clear();

        // All data sits in one nested compound, which must match the key written at 107.
        CompoundNBT strangeIdeasTags = nbt.func_74775_l("strangeideasoulsand");

        if (strangeIdeasTags.func_74764_b(TAG_PLAYER_AMOUNTS))
        {
            // Only compound elements are requested, which is what makes the cast on the next line
            // hold.
            for (INBT nbtBase : strangeIdeasTags.func_150295_c(TAG_PLAYER_AMOUNTS, Constants.NBT.TAG_COMPOUND))
            {
                CompoundNBT tag = (CompoundNBT) nbtBase;

                // Player UUIDs are stored as text here but spike UUIDs use the tag's own UUID
                // encoding, so each reader must match its writer at 86 and 101.
                UUID uuid = UUID.fromString(tag.func_74779_i(TAG_UUID));

                this.playerAmounts.put(uuid, tag.func_74762_e(TAG_AMOUNT));
            }
        }
        if (strangeIdeasTags.func_74764_b(TAG_SPIKES))
        {
            for (INBT nbtBase : strangeIdeasTags.func_150295_c(TAG_SPIKES, Constants.NBT.TAG_COMPOUND))
            {
                CompoundNBT tag = (CompoundNBT) nbtBase;

                int posX = tag.func_74762_e(TAG_POS_X);
                int posY = tag.func_74762_e(TAG_POS_Y);
                int posZ = tag.func_74762_e(TAG_POS_Z);
                UUID uuid = tag.func_186857_a(TAG_UUID);

                // If two entries share coordinates, the later one wins.
                this.spikePos.put(new BlockPos(posX, posY, posZ), uuid);
            }
        }
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT compound)
    {
        CompoundNBT strangeIdeasTags = new CompoundNBT();
        ListNBT playerSoulSand = new ListNBT();
        // Each map entry becomes one compound in a list, mirroring the read loop.
        for (UUID key : this.playerAmounts.keySet())
        {
            CompoundNBT tag = new CompoundNBT();

            tag.func_74778_a(TAG_UUID, key.toString());
            tag.func_74768_a(TAG_AMOUNT, this.playerAmounts.get(key));

            playerSoulSand.add(tag);
        }
        strangeIdeasTags.func_218657_a(TAG_PLAYER_AMOUNTS, playerSoulSand);

        ListNBT spikes = new ListNBT();
        for (BlockPos pos : this.spikePos.keySet())
        {
            CompoundNBT tag = new CompoundNBT();

            tag.func_74768_a(TAG_POS_X, pos.func_177958_n());
            tag.func_74768_a(TAG_POS_Y, pos.func_177956_o());
            tag.func_74768_a(TAG_POS_Z, pos.func_177952_p());
            tag.func_186854_a(TAG_UUID, this.spikePos.get(pos));

            spikes.add(tag);
        }
        strangeIdeasTags.func_218657_a(TAG_SPIKES, spikes);

        // The caller's compound is filled and returned, not a fresh one.
        compound.func_218657_a("strangeideasoulsand", strangeIdeasTags);

        return compound;
    }

    public static StrangeIdeasWorldSavedData get(DimensionSavedDataManager storage)
    {
        // Returns the existing instance for DATA_NAME, or builds one with the no-argument
        // constructor.
        return storage.func_215752_a(StrangeIdeasWorldSavedData::new, DATA_NAME);
    }

    public static StrangeIdeasWorldSavedData get(ServerWorld worldIn)
    {
        // Resolves a storage through the world's server and delegates, so every world passed in
        // reaches the same lookup.
        return get(worldIn.func_73046_m().func_241755_D_().func_217481_x());
    }

    public int getAmount(final UUID uuid)
    {
        // Players with no entry read as 0.
        return this.playerAmounts.getOrDefault(uuid, 0);
    }

    public void setAmount(final UUID uuid, final int amount)
    {
        this.playerAmounts.put(uuid, amount);
    }

    public Map<UUID, Integer> getAmounts()
    {
        // Returns the backing map itself, so changes made through it appear in the next write.
        return this.playerAmounts;
    }

    public Map<BlockPos, UUID> getSpikePos()
    {
        return this.spikePos;
    }
}
