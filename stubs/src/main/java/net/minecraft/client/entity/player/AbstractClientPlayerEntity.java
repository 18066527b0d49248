// Stand-in of the host (see README).
package net.minecraft.client.entity.player;

import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class AbstractClientPlayerEntity extends PlayerEntity {
    public AbstractClientPlayerEntity(World world, UUID uuid) {
        super(world, uuid);
    }

    // getLocationSkin: where the downloaded skin is registered
    public ResourceLocation func_110306_p() {
        // Built from the UUID; the game asks the player's network info.
        return new ResourceLocation("skins/" + func_110124_au());
    }
}
