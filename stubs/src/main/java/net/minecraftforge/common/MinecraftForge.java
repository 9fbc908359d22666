// Stand-in for Forge's MinecraftForge: its event bus.
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {

    public static final IEventBus EVENT_BUS = new IEventBus() {

        private final List<Object> targets = new ArrayList<>();
        private final List<Method> listeners = new ArrayList<>();

        @Override
        public void register(Object target) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                    targets.add(target);
                    listeners.add(method);
                }
            }
        }

        @Override
        public boolean post(Event event) {
            // Calls every matching listener even after one cancels the event; Forge skips later
            // listeners unless they set receiveCanceled.
            for (int i = 0; i < listeners.size(); i++) {
                Method listener = listeners.get(i);
                if (!listener.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    listener.invoke(targets.get(i), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return event.isCanceled();
        }
    };
}
