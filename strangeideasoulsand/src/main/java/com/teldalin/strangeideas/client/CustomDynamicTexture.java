/*
 * Dynamic texture that also keeps the skin file its image came from, so the image can be rebuilt
 * from that source later.
 */
package com.teldalin.strangeideas.client;

import java.io.File;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.NativeImage;

public class CustomDynamicTexture extends DynamicTexture {
    public final File skinFile;
    public CustomDynamicTexture(NativeImage nativeImage, File skinFile) {
        super(nativeImage);
        this.skinFile = skinFile;
    }
}
