// Stand-in of the host (see README).
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemStack {
    private final Block block;

    public ItemStack(Block block) {
        this.block = block;
    }

    @Override
    public String toString() {
        // The count is always one here.
        return "1 " + block.getRegistryName().func_110623_a();
    }
}
