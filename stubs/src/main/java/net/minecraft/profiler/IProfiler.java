// Stand-in of the host (see README).
package net.minecraft.profiler;

public interface IProfiler {
    // startSection
    default void func_76320_a(String name) {
    }

    // endSection
    default void func_76319_b() {
    }
}
