// Stand-in of the host (see README).
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.Pose;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
    private final Entity entity;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Size extends EntityEvent {
        private final Pose pose;
        private float newEyeHeight;

        public Size(Entity entity, Pose pose, float eyeHeight) {
            super(entity);
            this.pose = pose;
            this.newEyeHeight = eyeHeight;
        }

        public Pose getPose() {
            return pose;
        }

        public float getNewEyeHeight() {
            return newEyeHeight;
        }

        public void setNewEyeHeight(float eyeHeight) {
            this.newEyeHeight = eyeHeight;
        }
    }
}
