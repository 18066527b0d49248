// Stand-in of the host (see README).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

/**
 * Draws nothing; keeps what it was last asked to draw and the scale it was drawn at.
 */
public class FirstPersonRenderer {
    public ItemStack lastStack;
    public float lastScale;

    // renderItemSide
    public void func_228397_a_(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType transform,
                               boolean leftHand, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light) {
        lastStack = stack;
        lastScale = matrixStack.func_227866_c_().scale;
    }
}
