// Stand-in of the host (see README).
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayerEntity(ServerWorld world, UUID uuid) {
        super(world, uuid);
    }

    // getServerWorld
    public ServerWorld func_71121_q() {
        return (ServerWorld) field_70170_p;
    }
}
