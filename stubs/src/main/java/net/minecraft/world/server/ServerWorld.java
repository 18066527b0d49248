// Stand-in of the host (see README).
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class ServerWorld extends World {
    private final MinecraftServer server;
    private final DimensionSavedDataManager savedData;

    public ServerWorld(MinecraftServer server, DimensionSavedDataManager savedData) {
        super(false);
        this.server = server;
        this.savedData = savedData;
    }

    // getServer
    public MinecraftServer func_73046_m() {
        return server;
    }

    // getSavedData
    public DimensionSavedDataManager func_217481_x() {
        return savedData;
    }

    // getPlayers
    public List<ServerPlayerEntity> func_217369_A() {
        // A new list each call here; the host returns its own live list.
        List<ServerPlayerEntity> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayerEntity) players.add((ServerPlayerEntity) entity);
        }
        return players;
    }
}
