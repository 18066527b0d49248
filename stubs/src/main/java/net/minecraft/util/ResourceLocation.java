// Stand-in of the host (see README).
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * "namespace:path", or a path alone in the "minecraft" namespace.
     */
    public ResourceLocation(String location) {
        // Unlike the host, nothing checks the characters here, and ":x" keeps an empty namespace
        // where the host uses minecraft.
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    // getPath
    public String func_110623_a() {
        return path;
    }

    // getNamespace
    public String func_110624_b() {
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
