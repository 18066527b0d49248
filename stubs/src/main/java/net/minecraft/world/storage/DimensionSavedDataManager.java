// Stand-in of the host (see README).
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

/**
 * Caches saved data by name; save writes each dirty one into the folder, where the next
 * manager over the same folder (a restart) reads it back.
 */
public class DimensionSavedDataManager {
    private final Map<String, WorldSavedData> cache = new HashMap<>();
    private final Map<String, CompoundNBT> folder;

    public DimensionSavedDataManager(Map<String, CompoundNBT> folder) {
        this.folder = folder;
    }

    // getOrCreate
    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> defaultSupplier, String name) {
        WorldSavedData data = cache.get(name);
        if (data == null) {
            data = defaultSupplier.get();
            if (folder.containsKey(name)) {
                data.func_76184_a(folder.get(name));
            }
            cache.put(name, data);
        }
        return (T) data;
    }

    // save
    public void func_212775_b() {
        for (WorldSavedData data : cache.values()) {
            if (data.func_76188_b()) {
                folder.put(data.field_76190_i, data.func_189551_b(new CompoundNBT()));
                data.func_76186_a(false);
            }
        }
    }
}
