// Stand-in of the host (see README).
package net.minecraft.nbt;

public interface INBT {
}
