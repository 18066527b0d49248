// Stand-in of the host (see README).
package net.minecraft.world;

public interface IWorld {
    // isRemote
    boolean func_201670_d();
}
