// Stand-in of the host (see README).
package net.minecraft.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    // getResource
    IResource func_199002_a(ResourceLocation location) throws IOException;
}
