// Stand-in of the host (see README).
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity {
    public World field_70170_p;
    protected UUID entityUniqueID = UUID.randomUUID();
    protected final EntityType<?> type;
    private Vector3d position = new Vector3d(0.0D, 0.0D, 0.0D);
    private Vector3d motion = new Vector3d(0.0D, 0.0D, 0.0D);
    private AxisAlignedBB boundingBox;
    private Pose pose = Pose.STANDING;
    private float eyeHeight;
    public float field_70177_z; // rotationYaw
    public float field_70125_A; // rotationPitch

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        this.eyeHeight = func_213307_e(pose);
        func_70107_b(0.0D, 0.0D, 0.0D);
    }

    // getUniqueID
    public UUID func_110124_au() {
        return entityUniqueID;
    }

    // setPosition: feet at y, centred on x and z
    public void func_70107_b(double x, double y, double z) {
        position = new Vector3d(x, y, z);
        double half = type.width / 2.0D;
        boundingBox = new AxisAlignedBB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    // getBoundingBox
    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    // getMotion
    public Vector3d func_213322_ci() {
        return motion;
    }

    // setMotion
    public void func_213317_d(Vector3d motion) {
        this.motion = motion;
    }

    // getPose
    public Pose func_213283_Z() {
        return pose;
    }

    // isCrouching
    public boolean func_213453_ef() {
        return pose == Pose.CROUCHING;
    }

    // getEyeHeight(Pose): the pose's own eye height
    public float func_213307_e(Pose pose) {
        // The pose is ignored: any pose gives 0.85 of the type height, 1.6575 for a zombie, where
        // the game sizes eyes per pose.
        return type.height * 0.85F;
    }

    // getEyeHeight
    public float func_213302_cg() {
        return eyeHeight;
    }

    // recalculateSize: Forge lets EntityEvent.Size choose the eye height
    public void func_213323_x_() {
        // Only the eye height is refreshed; the game also recomputes the size and bounding box.
        EntityEvent.Size event = new EntityEvent.Size(this, pose, func_213307_e(pose));
        MinecraftForge.EVENT_BUS.post(event);
        eyeHeight = event.getNewEyeHeight();
    }

    // getEyePosition
    public Vector3d func_174824_e(float partialTicks) {
        return position.func_72441_c(0.0D, eyeHeight, 0.0D);
    }

    // getLook
    public Vector3d func_70676_i(float partialTicks) {
        double yaw = -field_70177_z * Math.PI / 180.0D - Math.PI;
        double pitch = -field_70125_A * Math.PI / 180.0D;
        return new Vector3d(Math.sin(yaw) * -Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * -Math.cos(pitch));
    }

    // pick: no block lies in the way here, so the ray misses at its end
    public RayTraceResult func_213324_a(double distance, float partialTicks, boolean fluids) {
        Vector3d look = func_70676_i(partialTicks);
        Vector3d end = func_174824_e(partialTicks).func_72441_c(look.field_72450_a * distance, look.field_72448_b * distance, look.field_72449_c * distance);
        return BlockRayTraceResult.func_216352_a(end, Direction.func_210769_a(look.field_72450_a, look.field_72448_b, look.field_72449_c), new BlockPos(end));
    }

    // isSpectator
    public boolean func_175149_v() {
        return false;
    }

    // canBeCollidedWith
    public boolean func_70067_L() {
        return false;
    }

    // tick: runs the block-collision pass
    public void func_70071_h_() {
        // doBlockCollisions is empty here, so a tick reaches no block unless a subclass overrides
        // it; the game calls each overlapped block's collision hook.
        func_145775_I();
    }

    // doBlockCollisions
    protected void func_145775_I() {
    }

    // onInsideBlock
    protected void func_191955_a(BlockState state) {
    }
}
