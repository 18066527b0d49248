// Stand-in of the host (see README).
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    // read: a PNG
    public static NativeImage func_195713_a(InputStream in) throws IOException {
        // Reads any format ImageIO knows, not only PNG.
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Not a PNG image");
        return new NativeImage(image);
    }

    // getWidth
    public int func_195702_a() {
        return image.getWidth();
    }

    // getHeight
    public int func_195714_b() {
        return image.getHeight();
    }

    // getPixelRGBA; ARGB in this stand-in
    public int func_195709_a(int x, int y) {
        return image.getRGB(x, y);
    }
}
