// Stand-in for Forge's EventBus: listeners kept in priority order, called for every event of their type until one cancels it.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        // Only a Class is accepted here, and its static listeners are registered; Forge also takes
        // an object and then registers its instance @SubscribeEvent methods.
        for (Method method : ((Class<?>) target).getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) continue;
            if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) throw new IllegalArgumentException("@SubscribeEvent method " + method + " must be static and take exactly one event");
            add(method.getParameterTypes()[0], subscribe.priority(), event -> invoke(method, event));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot resolve the event type of listener " + listener);
        addListener(EventPriority.NORMAL, false, (Class<T>) type, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        // receiveCanceled is ignored: post stops calling listeners once the event is cancelled,
        // whereas Forge still calls those added with it true.
        add(eventType, priority, event -> listener.accept(eventType.cast(event)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type.isInstance(event) && !event.isCanceled()) listener.call.accept(event);
        }
        return event.isCanceled();
    }

    private synchronized void add(Class<?> type, EventPriority priority, Consumer<Event> call) {
        if (!Event.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " is not an event type");
        int at = 0;
        while (at < listeners.size() && listeners.get(at).priority.compareTo(priority) <= 0) at++;
        listeners.add(at, new Listener(type, priority, call));
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            EventBus.<RuntimeException>rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> void rethrow(Throwable t) throws X { throw (X) t; }
}
