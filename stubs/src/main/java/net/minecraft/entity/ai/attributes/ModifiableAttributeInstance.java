// Stand-in of the host (see README).
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The value is the base plus every ADDITION modifier; the mod adds no other kind.
 */
public class ModifiableAttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new HashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(Attribute attribute) {
        this.baseValue = attribute.func_111110_b();
    }

    // setBaseValue
    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    // getValue
    public double func_111126_e() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.func_220375_c() == AttributeModifier.Operation.ADDITION) {
                value += modifier.func_111164_d();
            }
        }
        // No clamp to the attribute's range, which the game applies.
        return value;
    }

    // removeModifier
    public void func_188479_b(UUID id) {
        modifiers.remove(id);
    }

    // applyPersistentModifier: one modifier an id, as the host refuses a second
    public void func_233769_c_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.func_111167_a(), modifier);
    }
}
