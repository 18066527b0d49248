// Stand-in of the host (see README).
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {
}
