/*
 * Checks how a MixinZombieEntity reacts to blocks when ticked in the StrangeIdeasExample server's
 * world. The first test compares two results of StrangeIdeasExample.act. It then shows that a
 * zombie whose box only touches a spike block leaves no StrangeIdeasCommon.ZOMBIE_HURT entry under
 * its UUID. The second test requires an exception thrown by a block's collision hook to leave the
 * tick as a ReportedException that keeps the original as its cause.
 */
package com.teldalin.strangeideas;

import com.teldalin.strangeideas.common.StrangeIdeasCommon;
import com.teldalin.strangeideas.mixin.MixinZombieEntity;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.crash.ReportedException;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ZombieSpikeTest extends BootedTest {
    private static MixinZombieEntity zombieAt(ServerWorld world, double x, double y) {
        MixinZombieEntity zombie = new MixinZombieEntity(EntityType.field_200725_aD, world) {
        };
        // A z of 0.5 centres the zombie's 0.6-wide box in the block column, spanning z 0.2 to 0.8
        // inside blocks at z 0.
        zombie.func_70107_b(x, y, 0.5D);
        return zombie;
    }

    @Test
    void aZombieInASpikeIsRecordedWithItsPosition() throws Exception {
        assertEquals("zombie in spike: ZOMBIE_HURT holds 0, 64, 4", StrangeIdeasExample.act("zombie spike"));
        assertEquals("zombie in stone: ZOMBIE_HURT holds null", StrangeIdeasExample.act("zombie stone"));

        ServerWorld world = StrangeIdeasExample.server.func_241755_D_();
        world.func_175656_a(new BlockPos(0, 10, 0), StrangeIdeasExample.block("spike").func_176223_P());
        // Its box ends exactly at the spike's west face
        MixinZombieEntity beside = zombieAt(world, -EntityType.field_200725_aD.width / 2.0D, 10.0D);
        // With x = -0.3 the box spans x -0.6 to 0.0, so it meets the spike's block, which starts
        // at x 0, without overlapping it; the tick must therefore record nothing for this UUID.
        beside.func_70071_h_();
        assertNull(StrangeIdeasCommon.ZOMBIE_HURT.get(beside.func_110124_au()));
    }

    @Test
    void aFailingBlockCollisionIsReported() {
        ServerWorld world = StrangeIdeasExample.server.func_241755_D_();
        Block failing = new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)) {
            @Override
            public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
                throw new IllegalStateException("broken block");
            }
        };
        world.func_175656_a(new BlockPos(0, 20, 0), failing.func_176223_P());
        // The bound method reference builds the zombie before assertThrows runs, so only the tick
        // is checked for the throw; the box, x 0.2 to 0.8 from y 20, sits inside the failing
        // block.
        ReportedException reported = assertThrows(ReportedException.class, zombieAt(world, 0.5D, 20.0D)::func_70071_h_);
        assertEquals("broken block", reported.getCause().getMessage());
    }
}
