/*
 * Replaces a GameRenderer method that takes partialTicks and finds what the camera entity is aimed
 * at, adding a configurable limit on how far away an entity hit may be before it is turned into a
 * block-style result. The limit reads the shared StrangeIdeasLoader.CONFIG and the local player's
 * level and amount from StrangeIdeasClient. All results are written straight into fields of the
 * shadowed Minecraft instance, so nothing is returned.
 */
package com.teldalin.strangeideas.mixin.client;

import com.teldalin.strangeideas.client.StrangeIdeasClient;
import com.teldalin.strangeideas.json.StrangeIdeasConfig;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(GameRenderer.class)
public abstract class MixinGameRenderer{

    /**
     * The Minecraft instance whose fields receive the hit results computed below.
     */
    @Shadow
    @Final
    private Minecraft field_78531_r;

    @Overwrite
    public void func_78473_a(float partialTicks){
        Entity entity = this.field_78531_r.func_175606_aa();
        if(entity != null){
            if(this.field_78531_r.field_71441_e != null){
                this.field_78531_r.func_213239_aq().func_76320_a("pick");
                // Cleared on every call so an entity from an earlier call never lingers when
                // nothing qualifies below.
                this.field_78531_r.field_147125_j = null;
                double d0 = this.field_78531_r.field_71442_b.func_78757_d();
                this.field_78531_r.field_71476_x = entity.func_213324_a(d0, partialTicks, false);
                Vector3d vector3d = entity.func_174824_e(partialTicks);
                // flag is set only when the condition below is false and d0 exceeds 3.0; it gates
                // the distance limit applied to entity hits.
                boolean flag = false;
                // d1 equals d0 in both branches, so d0 itself never changes here; d1 is then
                // squared and, when a hit already exists, replaced by a distance from vector3d to
                // that hit, becoming the bound an entity hit must beat.
                double d1 = d0;
                if(this.field_78531_r.field_71442_b.func_78749_i()){
                    d1 = d0;
                }else{
                    if(d0 > 3.0D){
                        flag = true;
                    }

                    d0 = d1;
                }

                d1 = d1 * d1;
                if(this.field_78531_r.field_71476_x != null){
                    d1 = this.field_78531_r.field_71476_x.func_216347_e().func_72436_e(vector3d);
                }

                Vector3d vector3d1 = entity.func_70676_i(1.0F);
                Vector3d vector3d2 = vector3d.func_72441_c(vector3d1.field_72450_a * d0, vector3d1.field_72448_b * d0, vector3d1.field_72449_c * d0);
                AxisAlignedBB axisalignedbb = entity.func_174813_aQ().func_216361_a(vector3d1.func_186678_a(d0)).func_72314_b(1.0D, 1.0D, 1.0D);
                EntityRayTraceResult entityraytraceresult = ProjectileHelper.func_221273_a(entity, vector3d, vector3d2, axisalignedbb, (hitEntity) -> {
                    return !hitEntity.func_175149_v() && hitEntity.func_70067_L();
                }, d1);
                if(entityraytraceresult != null){
                    Entity entity1 = entityraytraceresult.func_216348_a();
                    Vector3d vector3d3 = entityraytraceresult.func_216347_e();
                    double d2 = vector3d.func_72436_e(vector3d3);


                    StrangeIdeasConfig config = StrangeIdeasLoader.CONFIG;
                    // entity reach limit, scaled by the player's transformation
                    double nReach = 9.0D;
                    if(config.modifiers.reach){
                        UUID playerID = this.field_78531_r.field_71439_g.func_110124_au();
                        int level = StrangeIdeasClient.TRANSFORMATION_LEVEL.getOrDefault(playerID, 0);
                        // Level 0 gives diffAmount 0 and scale 1. A higher level requires an AMOUNT
                        // entry for the player and a level no greater than amounts.length.
                        int diffAmount = level == 0 ? 0 : StrangeIdeasClient.AMOUNT.get(playerID) - config.amounts[level-1];
                        // With default amounts, level 2 and an amount of 35, diffAmount is 35 - 20
                        // = 15, scale is min(1 + 15 * 0.01 * 5, 5) = 1.75 and nReach becomes 9 *
                        // 1.75 * 1.75 = 27.5625; the cap is reached at diffAmount 80 with
                        // defaults. An amount below the level's threshold makes diffAmount
                        // negative and scale smaller than 1, so a diffAmount of -10 gives 0.5 and
                        // nReach 2.25.
                        float scale = Math.min(1f + diffAmount * config.scaleModifier * config.maxScale ,config.maxScale);
                        // nReach is squared, so the scale is squared too
                        nReach *= scale * scale;
                    }

                    // When flag is set and the entity lies beyond nReach, the hit is swapped for a
                    // block-style result at the entity hit point with a Direction derived from
                    // vector3d1, so no entity is targeted; otherwise the entity hit wins only if
                    // it is closer than d1 or nothing was hit before.
                    if(flag && d2 > nReach){
                        this.field_78531_r.field_71476_x = BlockRayTraceResult.func_216352_a(vector3d3, Direction.func_210769_a(vector3d1.field_72450_a, vector3d1.field_72448_b, vector3d1.field_72449_c), new BlockPos(vector3d3));
                    }else if(d2 < d1 || this.field_78531_r.field_71476_x == null){
                        this.field_78531_r.field_71476_x = entityraytraceresult;
                        // Only living entities and item frames become the stored entity; any other
                        // entity hit still replaces the hit result.
                        if(entity1 instanceof LivingEntity || (entity1 instanceof ItemFrameEntity)){
                            this.field_78531_r.field_147125_j = entity1;
                        }
                    }

                }

                // Paired with the call labelled "pick" at the start of this block, and reached
                // only inside both null checks.
                this.field_78531_r.func_213239_aq().func_76319_b();
            }

        }
    }

}
