// Stand-in of the host (see README).
package net.minecraft.block;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    // getBlock
    public Block func_177230_c() {
        return block;
    }

    // onEntityCollision
    public void func_196950_a(World world, BlockPos pos, Entity entity) {
        block.func_196262_a(this, world, pos, entity);
    }
}
