// Stand-in of the host (see README).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeMod;

/**
 * A survival player's controller.
 */
public class PlayerController {
    private final Minecraft mc;

    public PlayerController(Minecraft mc) {
        this.mc = mc;
    }

    // getBlockReachDistance: the reach attribute, less half a block out of creative
    public float func_78757_d() {
        return (float) mc.field_71439_g.func_110148_a(ForgeMod.REACH_DISTANCE.get()).func_111126_e() - 0.5F;
    }

    // extendedReach: creative only
    public boolean func_78749_i() {
        // Always false here; the game returns true in creative.
        return false;
    }
}
