// Stand-in of the host (see README).
package net.minecraft.entity;

public enum Pose {
    STANDING, CROUCHING
}
