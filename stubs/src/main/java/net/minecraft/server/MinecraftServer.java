// Stand-in of the host (see README).
package net.minecraft.server;

import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class MinecraftServer {
    private final ServerWorld overworld;

    /**
     * Starts from what the world's data folder holds.
     */
    public MinecraftServer(Map<String, CompoundNBT> dataFolder) {
        this.overworld = new ServerWorld(this, new DimensionSavedDataManager(dataFolder));
    }

    // getOverworld
    public ServerWorld func_241755_D_() {
        return overworld;
    }

    // stopServer: saves the world's data
    public void func_71260_j() {
        // Only saves the world data here; the host's stop also saves players and closes the
        // worlds.
        overworld.func_217481_x().func_212775_b();
    }
}
