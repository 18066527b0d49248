// Stand-in of the host (see README).
package net.minecraft.block;

public class SoulSandBlock extends Block {
    public SoulSandBlock(Properties properties) {
        super(properties);
    }
}
