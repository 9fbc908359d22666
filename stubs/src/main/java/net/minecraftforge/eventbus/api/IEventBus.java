// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {

    /** Registers the object's {@link SubscribeEvent} methods. */
    void register(Object target);

    /** Calls each listener whose parameter takes the event; true when the event was cancelled. */
    boolean post(Event event);
}
