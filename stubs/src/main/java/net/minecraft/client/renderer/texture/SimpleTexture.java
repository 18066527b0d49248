// Stand-in of the host (see README).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/**
 * Loads nothing; the game's version reads its image from resources.
 */
public class SimpleTexture extends Texture {
    protected final ResourceLocation textureLocation;

    public SimpleTexture(ResourceLocation textureLocation) {
        this.textureLocation = textureLocation;
    }
}
