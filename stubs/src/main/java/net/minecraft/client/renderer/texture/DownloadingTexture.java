// Stand-in of the host (see README).
package net.minecraft.client.renderer.texture;

import java.io.File;

import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/**
 * A skin downloaded into its cache file. The two fields are private in the host; the mod's
 * access transformer opens them.
 */
public class DownloadingTexture extends SimpleTexture {
    public final File field_152434_e; // cacheFile
    public boolean field_110559_g; // textureUploaded

    public DownloadingTexture(File cacheFile, String imageUrl, ResourceLocation textureResourceLocation, boolean legacySkin, Runnable processTask) {
        // Ignores the URL and task; nothing is downloaded.
        super(textureResourceLocation);
        this.field_152434_e = cacheFile;
    }

    // loadTexture: a skin already in the cache file is uploaded at once
    @Override
    public void func_195413_a(IResourceManager manager) {
        field_110559_g = field_152434_e != null && field_152434_e.exists();
    }
}
