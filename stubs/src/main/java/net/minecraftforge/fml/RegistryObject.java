// Stand-in of the host (see README).
package net.minecraftforge.fml;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final T value;

    public RegistryObject(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        // Returns the value given at construction; Forge's looks it up in its registry.
        return value;
    }
}
