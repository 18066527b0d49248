// Stand-in of the host (see README).
package net.minecraft.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

public class ProjectileHelper {
    /**
     * The nearest entity in the search box, other than the shooter and passing the filter, whose
     * box the segment from start to end crosses within the squared distance.
     */
    public static EntityRayTraceResult func_221273_a(Entity shooter, Vector3d start, Vector3d end, AxisAlignedBB box,
                                                     Predicate<Entity> filter, double distanceSq) {
        Entity nearest = null;
        Vector3d nearestHit = null;
        double best = distanceSq;
        for (Entity entity : shooter.field_70170_p.entities) {
            AxisAlignedBB entityBox = entity.func_174813_aQ();
            if (entity == shooter || !filter.test(entity) || !box.func_72326_a(entityBox)) continue;
            if (entityBox.func_72318_a(start)) {
                return new EntityRayTraceResult(entity, start);
            }
            Optional<Vector3d> hit = entityBox.func_216365_b(start, end);
            double distance = hit.isPresent() ? start.func_72436_e(hit.get()) : Double.MAX_VALUE;
            if (distance < best) {
                nearest = entity;
                nearestHit = hit.get();
                best = distance;
            }
        }
        return nearest == null ? null : new EntityRayTraceResult(nearest, nearestHit);
    }
}
