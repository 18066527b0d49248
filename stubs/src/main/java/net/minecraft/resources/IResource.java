// Stand-in of the host (see README).
package net.minecraft.resources;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface IResource extends Closeable {
    // getInputStream
    InputStream func_199027_b();

    @Override
    default void close() throws IOException {
        func_199027_b().close();
    }
}
