// Stand-in of the host (see README).
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.resources.IResourceManager;

public abstract class Texture {
    // loadTexture
    public void func_195413_a(IResourceManager manager) throws IOException {
    }
}
