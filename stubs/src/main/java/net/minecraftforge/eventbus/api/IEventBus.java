// Stand-in of the host (see README).
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /**
     * A class registers its static @SubscribeEvent methods, an object its instance ones.
     */
    void register(Object target);

    /**
     * Calls each listener whose parameter takes the event; true when the event ends canceled.
     */
    boolean post(Event event);
}
