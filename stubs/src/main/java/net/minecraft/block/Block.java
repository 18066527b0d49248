// Stand-in of the host (see README).
package net.minecraft.block;

public class Block extends AbstractBlock {
    private final BlockState defaultState = new BlockState((Block) this);

    public Block(Properties properties) {
        super(properties);
    }

    // getDefaultState
    public BlockState func_176223_P() {
        return defaultState;
    }
}
