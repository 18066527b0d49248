// Stand-in of the host (see README).
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, Texture> textures = new HashMap<>();
    private final IResourceManager resourceManager;

    public TextureManager(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    // loadTexture: loads it, then maps the location to it
    public void func_229263_a_(ResourceLocation location, Texture texture) {
        try {
            texture.func_195413_a(resourceManager);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed texture is still mapped; the game maps a missing texture instead.
        textures.put(location, texture);
    }

    // getTexture
    public Texture func_229267_b_(ResourceLocation location) {
        return textures.get(location);
    }
}
