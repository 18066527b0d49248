// Stand-in of the host (see README).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds what is put, by key; a missing or mistyped key reads as empty.
 */
public class CompoundNBT implements INBT {
    private final Map<String, Object> tags = new HashMap<>();

    private <T> T get(String key, Class<T> type, T empty) {
        Object value = tags.get(key);
        return type.isInstance(value) ? type.cast(value) : empty;
    }

    // contains
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    // put
    public INBT func_218657_a(String key, INBT value) {
        tags.put(key, value);
        return value;
    }

    // getCompound
    public CompoundNBT func_74775_l(String key) {
        return get(key, CompoundNBT.class, new CompoundNBT());
    }

    // getList; every list here holds compounds
    public ListNBT func_150295_c(String key, int type) {
        // Ignores the type, which the game checks against the elements.
        return get(key, ListNBT.class, new ListNBT());
    }

    // putString
    public void func_74778_a(String key, String value) {
        tags.put(key, value);
    }

    // getString
    public String func_74779_i(String key) {
        return get(key, String.class, "");
    }

    // putInt
    public void func_74768_a(String key, int value) {
        tags.put(key, value);
    }

    // getInt
    public int func_74762_e(String key) {
        return get(key, Integer.class, 0);
    }

    // putUniqueId
    public void func_186854_a(String key, UUID value) {
        tags.put(key, value);
    }

    // getUniqueId
    public UUID func_186857_a(String key) {
        return get(key, UUID.class, null);
    }
}
