// Stand-in of the host (see README).
package net.minecraft.util;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // getFacingFromVector: the direction nearest the vector
    public static Direction func_210769_a(double x, double y, double z) {
        Direction nearest = NORTH;
        // A zero vector gives DOWN here; the host starts just above zero and gives NORTH.
        double best = -Double.MAX_VALUE;
        for (Direction direction : values()) {
            double dot = x * direction.x + y * direction.y + z * direction.z;
            if (dot > best) {
                best = dot;
                nearest = direction;
            }
        }
        return nearest;
    }
}
