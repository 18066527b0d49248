// Stand-in of the host (see README).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    protected AbstractBlock(Properties properties) {
    }

    // onEntityCollision
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
    }

    public static class Properties {
        // create
        public static Properties func_200945_a(Material material) {
            return new Properties();
        }

        // doesNotBlockMovement
        public Properties func_200942_a() {
            // Changes nothing here, while the game's version makes the block let entities pass.
            return this;
        }
    }
}
