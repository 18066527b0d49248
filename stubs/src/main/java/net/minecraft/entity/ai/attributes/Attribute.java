// Stand-in of the host (see README).
package net.minecraft.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;

    public Attribute(String name, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    // getDefaultValue
    public double func_111110_b() {
        return defaultValue;
    }
}
