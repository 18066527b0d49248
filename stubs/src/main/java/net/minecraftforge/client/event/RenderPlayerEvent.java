// Stand-in of the host (see README).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {
    private final MatrixStack matrixStack;
    private final IRenderTypeBuffer buffers;
    private final int light;

    public RenderPlayerEvent(PlayerEntity player, MatrixStack matrixStack, IRenderTypeBuffer buffers, int light) {
        super(player);
        this.matrixStack = matrixStack;
        this.buffers = buffers;
        this.light = light;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public IRenderTypeBuffer getBuffers() {
        return buffers;
    }

    public int getLight() {
        return light;
    }

    public static class Pre extends RenderPlayerEvent {
        public Pre(PlayerEntity player, MatrixStack matrixStack, IRenderTypeBuffer buffers, int light) {
            super(player, matrixStack, buffers, light);
        }
    }
}
