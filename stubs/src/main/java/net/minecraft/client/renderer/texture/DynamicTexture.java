// Stand-in of the host (see README).
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends Texture {
    private NativeImage dynamicTextureData;

    public DynamicTexture(NativeImage image) {
        this.dynamicTextureData = image;
    }

    // updateDynamicTexture: uploads the image
    public void func_110564_a() {
    }

    // getTextureData
    public NativeImage func_195414_e() {
        return dynamicTextureData;
    }

    // setTextureData
    public void func_195415_a(NativeImage image) {
        this.dynamicTextureData = image;
    }
}
