// Stand-in of the host (see README).
package net.minecraft.entity;

import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;

public class EntityType<T extends Entity> {
    public static final EntityType<ZombieEntity> field_200725_aD = new EntityType<>(0.6F, 1.95F); // ZOMBIE
    public static final EntityType<PlayerEntity> field_200729_aH = new EntityType<>(0.6F, 1.8F); // PLAYER

    public final float width;
    public final float height;

    public EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
