// Stand-in of the host (see README).
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeMod;

public abstract class PlayerEntity extends LivingEntity {
    public PlayerEntity(World world, UUID uuid) {
        super(EntityType.field_200729_aH, world);
        this.entityUniqueID = uuid;
        func_110148_a(Attributes.field_233821_d_).func_111128_a(0.1D);
        addAttribute(Attributes.field_233823_f_).func_111128_a(1.0D);
        addAttribute(ForgeMod.REACH_DISTANCE.get());
    }

    @Override
    public float func_213307_e(Pose pose) {
        // The host also lowers the eye for poses such as swimming and sleeping, which this stub
        // lacks.
        return pose == Pose.CROUCHING ? 1.27F : 1.62F;
    }
}
