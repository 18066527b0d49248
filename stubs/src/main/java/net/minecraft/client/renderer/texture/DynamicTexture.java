// Stand-in of the host (see README).
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends Texture {
    private NativeImage dynamicTextureData;
    public int uploads;

    public DynamicTexture(NativeImage image) {
        this.dynamicTextureData = image;
        func_110564_a();
    }

    // updateDynamicTexture: uploads the image
    public void func_110564_a() {
        uploads++;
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
