// Stand-in of the host (see README).
package com.mojang.blaze3d.systems;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RenderSystem {
    private static Thread renderThread;
    public static final Queue<Runnable> RECORDED_CALLS = new ConcurrentLinkedQueue<>();

    public static void initRenderThread() {
        renderThread = Thread.currentThread();
    }

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    /**
     * Only queues the call; the game runs its queue every frame.
     */
    public static void recordRenderCall(Runnable call) {
        RECORDED_CALLS.add(call);
    }
}
