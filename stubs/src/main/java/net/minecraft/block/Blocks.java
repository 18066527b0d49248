// Stand-in of the host (see README).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

public class Blocks {
    /**
     * Air is an ordinary rock Block here, where the game uses an AirBlock.
     */
    public static final Block field_150350_a = register("air", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)));
    public static final Block field_150348_b = register("stone", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)));
    public static final Block field_150425_aM = register("soul_sand", new SoulSandBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)));

    private static Block register(String id, Block block) {
        return block.setRegistryName(new ResourceLocation(id));
    }
}
