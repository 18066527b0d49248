// Stand-in of the host (see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;

public class LivingFallEvent extends LivingEvent {
    private float distance;

    public LivingFallEvent(LivingEntity entity, float distance) {
        super(entity);
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
