// Stand-in of the host (see README).
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public abstract class RayTraceResult {
    protected final Vector3d hitResult;

    protected RayTraceResult(Vector3d hitVec) {
        this.hitResult = hitVec;
    }

    // getHitVec
    public Vector3d func_216347_e() {
        return hitResult;
    }
}
