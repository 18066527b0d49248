// Stand-in of the host (see README).
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        // Treats every input as a player, unlike Forge, where each distributor resolves its own
        // target.
        return new PacketTarget((ServerPlayerEntity) input.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(null);
    }

    /**
     * One player, or every player when null.
     */
    public static class PacketTarget {
        public final ServerPlayerEntity player;

        PacketTarget(ServerPlayerEntity player) {
            this.player = player;
        }
    }
}
