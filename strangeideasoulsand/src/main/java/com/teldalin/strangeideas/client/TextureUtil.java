/*
 * Builds modified player skins by stamping a level-dependent overlay onto each player's own skin
 * and swapping the result into the texture manager. setupGeneratedTextures must run first for each
 * config, filling one overlay per level with more pixels randomly cleared at lower levels.
 * getPlayerModifiedTexture replaces a downloaded skin with a CustomDynamicTexture that remembers
 * its cached file. Later calls rebuild from that file, so overlays do not stack. Skins whose
 * height is not 64 are converted to 64x64 before overlaying.
 */
package com.teldalin.strangeideas.client;

import com.teldalin.strangeideas.json.StrangeIdeasLoader;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.texture.DownloadingTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.IResource;
import net.minecraft.util.ResourceLocation;

public class TextureUtil {
    private static final ResourceLocation TEXTURE_SOUL_SAND = new ResourceLocation("strangeideasoulsand","textures/soul_sand_skin.png");
    /**
     * Keys run from 1 to amounts.length - 1; level 0 has no entry and so leaves the skin
     * untouched.
     */
    private static final Map<Integer, BufferedImage> GENERATED_TEXTURES = new HashMap<>();
    private static final Random RANDOM = new Random();
    /**
     * Needs to be called when the config is loaded, or else textures won't generate
     */
    public static void setupGeneratedTextures() {
        try (IResource replacementSkin = Minecraft.func_71410_x().func_195551_G().func_199002_a(TEXTURE_SOUL_SAND)) {
            int ROUNDS = StrangeIdeasLoader.CONFIG.amounts.length;
            BufferedImage baseImg = ImageIO.read(replacementSkin.func_199027_b());
            GENERATED_TEXTURES.clear();
            BufferedImage lastImg = baseImg;
            // Each lower level strips more random pixels from the previous level's overlay
            for (int i = ROUNDS - 1; i > 0; i--) {
                BufferedImage img = deepCopy(lastImg);
                // With 3 amounts, key 2 gets an unaltered copy of the base, and key 1 gets a copy
                // with each nonzero pixel cleared at odds of 1 in 3; the top key leaves lastImg as
                // the base, which holds the same pixels.
                if(i != ROUNDS - 1) {
                    for (int x = 0; x < img.getWidth(); x++) {
                        for (int y = 0; y < img.getHeight(); y++) {
                            int rgba = img.getRGB(x, y);
                            if (rgba != 0 && RANDOM.nextInt(ROUNDS) == 0)
                                img.setRGB(x, y, 0);
                        }
                    }
                    // Chaining through lastImg keeps every cleared pixel cleared at all lower
                    // levels.
                    lastImg = img;
                }
                GENERATED_TEXTURES.put(i, img);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies into a fresh raster so clearing pixels in the copy leaves the source intact.
     */
    public static BufferedImage deepCopy(BufferedImage bi) {
        ColorModel cm = bi.getColorModel();
        boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
        WritableRaster raster = bi.copyData(null);
        return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
    }

    public static BufferedImage getPlayerTexture(BufferedImage originalSkinTexture) {
        // Other heights are copied into the top-left of a transparent 64x64 image, keeping nonzero
        // pixels, and then mirrored blocks fill rows 48 to 63.
        if(originalSkinTexture.getHeight() != 64) {
            BufferedImage resizedSkinTexture = new BufferedImage(64, 64, BufferedImage.TYPE_4BYTE_ABGR);
            for (int x = 0; x < originalSkinTexture.getWidth(); x++) {
                for (int y = 0; y < originalSkinTexture.getHeight(); y++) {
                    int pixelColor = originalSkinTexture.getRGB(x, y);
                    if(pixelColor != 0) resizedSkinTexture.setRGB(x, y, pixelColor);
                }
            }

            // For example, the first call copies the 12x12 block at (0,20) into rows 52 to 63,
            // with source column 0 landing at column 27 and column 11 at column 16.
            renderAndFlipTexture(originalSkinTexture, resizedSkinTexture, 12, 12, 0, 20, 27, 52);
            renderAndFlipTexture(originalSkinTexture, resizedSkinTexture, 4, 12, 12, 20, 31, 52);
            renderAndFlipTexture(originalSkinTexture, resizedSkinTexture, 4, 4, 4, 16, 23, 48);
            renderAndFlipTexture(originalSkinTexture, resizedSkinTexture, 4, 4, 8, 16, 27, 48);

            renderAndFlipTexture(originalSkinTexture, resizedSkinTexture, 12, 12, 40, 20, 43, 52);
            renderAndFlipTexture(originalSkinTexture, resizedSkinTexture, 4, 12, 52, 20, 47, 52);
            renderAndFlipTexture(originalSkinTexture, resizedSkinTexture, 4, 4, 44, 16, 39, 48);
            renderAndFlipTexture(originalSkinTexture, resizedSkinTexture, 4, 4, 48, 16, 43, 48);
            return resizedSkinTexture;
        }
        return originalSkinTexture;
    }

    private static void renderAndFlipTexture(
            BufferedImage og, BufferedImage newSkin,
            int width, int height,
            int ogX, int ogY,
            int newX, int newY)
    {
        for(int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixelColor = og.getRGB(x + ogX, y + ogY);
                if(pixelColor != 0) {
                    try {
                        // Column newX - x mirrors the block with newX as its rightmost column; an
                        // out-of-range write is printed and only that pixel is skipped.
                        newSkin.setRGB(newX - x, y + newY, pixelColor);
                    } catch(ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static boolean getPlayerModifiedTexture(AbstractClientPlayerEntity player, int level) throws IOException {
        // The top level reuses the overlay below it, since none is generated under the key
        // amounts.length.
        if(level == StrangeIdeasLoader.CONFIG.amounts.length) {
            level--;
        }
        TextureManager textureManager = Minecraft.func_71410_x().func_110434_K();
        ResourceLocation skinLocation = player.func_110306_p();
        Texture textureManagerSkin = textureManager.func_229267_b_(skinLocation);
        if(textureManagerSkin == null) return false;
        // This is checked before SimpleTexture because DownloadingTexture is a subclass of it;
        // once the skin is uploaded with a cache file, the skin location is rebound to a
        // CustomDynamicTexture built from that file.
        if(textureManagerSkin instanceof DownloadingTexture) {
            DownloadingTexture t = (DownloadingTexture) textureManagerSkin;
            if (t.field_110559_g && t.field_152434_e != null && t.field_152434_e.exists()) {
                textureManager.func_229263_a_(skinLocation, new CustomDynamicTexture(getNativeImage(t.field_152434_e, level), t.field_152434_e));
            } else {
                // Still downloading, so the player stays pending.
                return false;
            }
        } else if(textureManagerSkin instanceof CustomDynamicTexture) {
            CustomDynamicTexture customDynamicTexture = (CustomDynamicTexture) textureManagerSkin;
            customDynamicTexture.func_195415_a(getNativeImage(customDynamicTexture.skinFile, level));
            // The new image is uploaded on the render thread, deferred through recordRenderCall
            // when called from elsewhere.
            if(!RenderSystem.isOnRenderThread()) {
                RenderSystem.recordRenderCall(customDynamicTexture::func_110564_a);
            } else {
                customDynamicTexture.func_110564_a();
            }
        } else if(textureManagerSkin instanceof SimpleTexture) {
            // A plain SimpleTexture has no file to rebuild from, so it counts as not ready; any
            // other texture type is left alone and counts as done.
            return false;
        }
        return true;
    }

    private static NativeImage getNativeImage(InputStream inputStream, int level) throws IOException {
        BufferedImage soulSandTexture = GENERATED_TEXTURES.get(level);
        BufferedImage skinTexture = getPlayerTexture(ImageIO.read(inputStream));
        // The overlay is read at every skin coordinate, so it must be at least as large as the
        // converted skin; its nonzero pixels replace the skin's.
        if(soulSandTexture != null) {
            for (int x = 0; x < skinTexture.getWidth(); x++) {
                for (int y = 0; y < skinTexture.getHeight(); y++) {
                    int soulSandPixel = soulSandTexture.getRGB(x, y);
                    if (soulSandPixel != 0) skinTexture.setRGB(x, y, soulSandPixel);
                }
            }
        }
        // A PNG round trip converts the BufferedImage into a NativeImage.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ImageIO.write(skinTexture, "png", os);
        return NativeImage.func_195713_a(new ByteArrayInputStream(os.toByteArray()));
    }

    private static NativeImage getNativeImage(File file, int level) throws IOException {
        // A null file falls back to the default player skin resource.
        if(file == null) {
            IResource skinTexture = Minecraft.func_71410_x().func_195551_G().func_199002_a(DefaultPlayerSkin.func_177335_a());
            return getNativeImage(skinTexture.func_199027_b(), level);
        }
        try (InputStream inputStream = new FileInputStream(file)) {
            return getNativeImage(inputStream, level);
        }
    }
}
