// Stand-in of the host (see README).
package net.minecraft.crash;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

public class CrashReportCategory {
    private final String name;
    private final Map<String, Object> details = new LinkedHashMap<>();

    public CrashReportCategory(String name) {
        this.name = name;
    }

    // addDetail
    public CrashReportCategory func_71507_a(String key, Object value) {
        details.put(key, value);
        return this;
    }

    // addBlockInfo
    public static void func_175750_a(CrashReportCategory category, BlockPos pos, BlockState state) {
        if (state != null) {
            category.func_71507_a("Block", state.func_177230_c().getRegistryName());
        }
        category.func_71507_a("Block location", pos.func_185334_h());
    }
}
