// Stand-in of the host (see README).
package net.minecraft.world.storage;

import net.minecraft.nbt.CompoundNBT;

public abstract class WorldSavedData {
    public final String field_76190_i; // name
    private boolean dirty;

    public WorldSavedData(String name) {
        this.field_76190_i = name;
    }

    // read
    public abstract void func_76184_a(CompoundNBT nbt);

    // write
    public abstract CompoundNBT func_189551_b(CompoundNBT compound);

    // markDirty
    public void func_76185_a() {
        dirty = true;
    }

    // setDirty
    public void func_76186_a(boolean dirty) {
        this.dirty = dirty;
    }

    // isDirty
    public boolean func_76188_b() {
        return dirty;
    }
}
