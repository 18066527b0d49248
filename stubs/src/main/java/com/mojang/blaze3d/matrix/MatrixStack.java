// Stand-in of the host (see README).
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps translations and scales only, which is all the mod applies.
 */
public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new Entry());
    }

    // push
    public void func_227860_a_() {
        Entry last = stack.peek();
        Entry entry = new Entry();
        entry.x = last.x;
        entry.y = last.y;
        entry.z = last.z;
        entry.scale = last.scale;
        stack.push(entry);
    }

    // translate
    public void func_227861_a_(double x, double y, double z) {
        Entry last = stack.peek();
        last.x += x * last.scale;
        last.y += y * last.scale;
        last.z += z * last.scale;
    }

    // scale; the mod scales all three axes alike
    public void func_227862_a_(float x, float y, float z) {
        // Only x is used, whereas Minecraft's MatrixStack scales each axis by its own factor.
        stack.peek().scale *= x;
    }

    // pop
    public void func_227865_b_() {
        stack.pop();
    }

    // getLast
    public Entry func_227866_c_() {
        return stack.peek();
    }

    // clear: true when every push was popped
    public boolean func_227867_d_() {
        return stack.size() == 1;
    }

    public static final class Entry {
        public double x;
        public double y;
        public double z;
        public float scale = 1.0F;
    }
}
