// Stand-in of the host (see README).
package net.minecraftforge.fml.network;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;

        /**
         * The client's main thread is the one that delivers here, so the work runs at once.
         */
        public void enqueueWork(Runnable runnable) {
            runnable.run();
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
