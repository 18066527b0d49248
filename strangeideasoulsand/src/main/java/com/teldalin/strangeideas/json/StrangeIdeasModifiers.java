/*
 * Six on/off switches for the transformation effects, copied to and from a PacketBuffer as one
 * boolean each in a fixed order.
 */
package com.teldalin.strangeideas.json;

import com.google.gson.annotations.Expose;

import net.minecraft.network.PacketBuffer;

public class StrangeIdeasModifiers{

    @Expose
    public boolean reach = true;
    @Expose
    public boolean speed = true;
    @Expose
    public boolean health = true;
    @Expose
    public boolean strength = true;
    @Expose
    public boolean resistance = true;
    @Expose
    public boolean jump = true;

    /**
     * The stream carries no field names, so this order must match decode exactly; a swapped pair
     * would silently swap two settings.
     */
    public void encode(PacketBuffer buf){
        buf.writeBoolean(reach);
        buf.writeBoolean(speed);
        buf.writeBoolean(health);
        buf.writeBoolean(strength);
        buf.writeBoolean(resistance);
        buf.writeBoolean(jump);
    }

    /**
     * Fills this existing instance rather than returning a new one.
     */
    public void decode(PacketBuffer buf){
        reach = buf.readBoolean();
        speed = buf.readBoolean();
        health = buf.readBoolean();
        strength = buf.readBoolean();
        resistance = buf.readBoolean();
        jump = buf.readBoolean();
    }
}
