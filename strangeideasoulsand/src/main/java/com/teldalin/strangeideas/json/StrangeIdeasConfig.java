/*
 * Holds the tunable values for transformation levels, scaling and which modifiers apply, and
 * copies them onto and off a PacketBuffer in one fixed field order.
 */
package com.teldalin.strangeideas.json;

import com.google.gson.annotations.Expose;

import net.minecraft.network.PacketBuffer;

public class StrangeIdeasConfig{

    @Expose
    public int[] amounts = {10, 20, 30, 40, 50, 60}; // amount thresholds, one per transformation level
    @Expose
    public float scaleModifier = 0.01f; // scale multiplier
    @Expose
    public float maxScale = 5f; // maximum scale, prevents too big scaling
    @Expose
    public StrangeIdeasModifiers modifiers = new StrangeIdeasModifiers();

    /**
     * Writes amounts, scaleModifier, maxScale, then the modifiers block; decode must read in this
     * exact order, so any new field has to go into both methods at the same position.
     */
    public static void encode(StrangeIdeasConfig message, PacketBuffer buf){
        buf.func_186875_a(message.amounts);
        buf.writeFloat(message.scaleModifier);
        buf.writeFloat(message.maxScale);
        message.modifiers.encode(buf);
    }

    /**
     * Starts from a default instance and overwrites each field in turn; the modifiers object is
     * filled in place rather than replaced.
     */
    public static StrangeIdeasConfig decode(PacketBuffer buf){
        StrangeIdeasConfig config = new StrangeIdeasConfig();
        config.amounts = buf.func_186863_b();
        config.scaleModifier = buf.readFloat();
        config.maxScale = buf.readFloat();
        config.modifiers.decode(buf);
        return config;
    }
}
