/*
 * Replaces the zombie's block-collision pass. While it processes each block inside the zombie's
 * bounding box, it checks the block's registry name against StrangeIdeasCommon.SPIKE_LOCATION. On
 * a match, it stores the block's position in the shared StrangeIdeasCommon.ZOMBIE_HURT map under
 * this zombie's func_110124_au key.
 */
package com.teldalin.strangeideas.mixin;

import com.teldalin.strangeideas.common.StrangeIdeasCommon;

import net.minecraft.block.BlockState;
import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.crash.ReportedException;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ZombieEntity.class)
public abstract class MixinZombieEntity extends MonsterEntity {

    protected MixinZombieEntity(EntityType<? extends MonsterEntity> entityType, World world) {
        super(entityType, world);
    }

    /**
     * Walks every block position between the two inset corners of the bounding box, inclusive on
     * both ends, and handles each block in turn.
     */
    @Override
    protected void func_145775_I() {
        AxisAlignedBB axisalignedbb = this.func_174813_aQ();
        // The 0.001 inset keeps a box edge lying exactly on a block boundary from reaching the
        // next block. For example, minX 0.3 and maxX 2.0 cover block x 0 through 1, not 2.
        BlockPos blockpos = new BlockPos(axisalignedbb.field_72340_a + 0.001D, axisalignedbb.field_72338_b + 0.001D, axisalignedbb.field_72339_c + 0.001D);
        BlockPos blockpos1 = new BlockPos(axisalignedbb.field_72336_d - 0.001D, axisalignedbb.field_72337_e - 0.001D, axisalignedbb.field_72334_f - 0.001D);
        BlockPos.Mutable blockpos$mutable = new BlockPos.Mutable();

        // Blocks are visited only when the world check on the two corners passes. Otherwise
        // nothing is collided with or recorded.
        if (this.field_70170_p.func_175707_a(blockpos, blockpos1)) {
            for (int i = blockpos.func_177958_n(); i <= blockpos1.func_177958_n(); ++i) {
                for (int j = blockpos.func_177956_o(); j <= blockpos1.func_177956_o(); ++j) {
                    for (int k = blockpos.func_177952_p(); k <= blockpos1.func_177952_p(); ++k) {
                        blockpos$mutable.func_181079_c(i, j, k);
                        BlockState blockstate = this.field_70170_p.func_180495_p(blockpos$mutable);
                        try {
                            blockstate.func_196950_a(this.field_70170_p, blockpos$mutable, this);

                            // Remember the spike this zombie is touching
                            if(StrangeIdeasCommon.SPIKE_LOCATION.equals(blockstate.func_177230_c().getRegistryName())) {
                                // The map holds one position per zombie. A later spike in loop
                                // order (z innermost, then y, then x) replaces an earlier one from
                                // the same pass.
                                StrangeIdeasCommon.ZOMBIE_HURT.put(this.func_110124_au(), blockpos$mutable.func_185334_h());
                            }

                            this.func_191955_a(blockstate);
                        } catch (Throwable throwable) {
                            // Any failure for a block, including the spike bookkeeping, is wrapped
                            // in a crash report naming that position and state, then rethrown.
                            CrashReport crashreport = CrashReport.func_85055_a(throwable, "Colliding entity with block");
                            CrashReportCategory crashreportcategory = crashreport.func_85058_a("Block being collided with");
                            CrashReportCategory.func_175750_a(crashreportcategory, blockpos$mutable, blockstate);
                            throw new ReportedException(crashreport);
                        }
                    }
                }
            }
        }
    }
}
