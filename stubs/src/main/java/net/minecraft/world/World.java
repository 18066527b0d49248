// Stand-in of the host (see README).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;

/**
 * Every area is loaded; a position nobody set holds air.
 */
public class World implements IWorld {
    public final boolean field_72995_K; // isRemote
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    @Override
    public boolean func_201670_d() {
        return field_72995_K;
    }

    // isAreaLoaded
    public boolean func_175707_a(BlockPos from, BlockPos to) {
        return true;
    }

    // getBlockState
    public BlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    // setBlockState
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        blocks.put(pos.func_185334_h(), state);
        // This always gives true here, while the host gives false outside the world or when
        // nothing changed.
        return true;
    }

    // getPlayerByUuid
    public PlayerEntity func_217371_b(UUID uuid) {
        for (Entity entity : entities) {
            if (entity instanceof PlayerEntity && entity.func_110124_au().equals(uuid)) {
                return (PlayerEntity) entity;
            }
        }
        return null;
    }
}
