// Stand-in of the host (see README).
package net.minecraft.crash;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

public class CrashReportCategory {
    // addBlockInfo
    public static void func_175750_a(CrashReportCategory category, BlockPos pos, BlockState state) {
    }
}
