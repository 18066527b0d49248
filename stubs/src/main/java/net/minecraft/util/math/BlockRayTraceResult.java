// Stand-in of the host (see README).
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class BlockRayTraceResult extends RayTraceResult {
    private BlockRayTraceResult(Vector3d hitVec) {
        super(hitVec);
    }

    // createMiss
    public static BlockRayTraceResult func_216352_a(Vector3d hitVec, Direction face, BlockPos pos) {
        // The face and position are dropped here, while the host keeps them.
        return new BlockRayTraceResult(hitVec);
    }
}
