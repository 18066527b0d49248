// Stand-in of the host (see README).
package net.minecraft.resources;

import java.io.InputStream;

public interface IResource {
    // getInputStream
    InputStream func_199027_b();
}
