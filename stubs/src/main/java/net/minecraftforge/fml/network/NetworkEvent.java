// Stand-in of the host (see README).
package net.minecraftforge.fml.network;

public class NetworkEvent {
    public static class Context {
        /**
         * The client's main thread is the one that delivers here, so the work runs at once.
         */
        public void enqueueWork(Runnable runnable) {
            runnable.run();
        }

        /**
         * Ignored here; the host records it so the packet counts as handled.
         */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
