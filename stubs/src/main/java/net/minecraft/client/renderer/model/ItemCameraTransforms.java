// Stand-in of the host (see README).
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
    public enum TransformType {
        NONE
    }
}
