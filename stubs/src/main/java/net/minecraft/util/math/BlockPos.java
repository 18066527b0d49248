// Stand-in of the host (see README).
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(Vector3d vector) {
        this(vector.field_72450_a, vector.field_72448_b, vector.field_72449_c);
    }

    // getX
    public int func_177958_n() {
        return x;
    }

    // getY
    public int func_177956_o() {
        return y;
    }

    // getZ
    public int func_177952_p() {
        return z;
    }

    // toImmutable
    public BlockPos func_185334_h() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos && ((BlockPos) o).x == x && ((BlockPos) o).y == y && ((BlockPos) o).z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // This gives "1, 2, 3" here, while the host prints the class name with named fields, as
        // "BlockPos{x=1, y=2, z=3}".
        return x + ", " + y + ", " + z;
    }

    public static class Mutable extends BlockPos {
        public Mutable() {
            super(0, 0, 0);
        }

        // setPos
        public Mutable func_181079_c(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos func_185334_h() {
            return new BlockPos(x, y, z);
        }
    }
}
