// Stand-in for Forge's EventBus (net.minecraftforge.eventbus), written for the nortarex mod.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** The bus: listeners run on the posting thread, in registration order; canceled events stop. */
public class EventBus implements IEventBus {
    /** One @SubscribeEvent method; generic is the event's type argument, or null for any. */
    private record Listener(Class<?> type, Type generic, Object target, Method method) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires "
                        + params.length + " arguments. Event handler methods must require a single argument"
                        + " whose type is a subtype of Event");
            }
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(params[0])
                    && m.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                Type arg = p.getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType pa) {
                    generic = pa.getRawType();
                } else if (arg instanceof Class<?>) {
                    generic = arg;
                }
            }
            m.setAccessible(true);
            listeners.add(new Listener(params[0], generic, isClass ? null : target, m));
        }
    }

    @Override
    public boolean post(Event event) {
        // Listeners run strictly in registration order; there is no priority sort, unlike Forge,
        // which orders listeners by the EventPriority given in @SubscribeEvent.
        for (Listener l : listeners) {
            if (!l.type.isInstance(event)) {
                continue;
            }
            if (l.generic != null && ((GenericEvent<?>) event).getGenericType() != l.generic) {
                continue;
            }
            // Once an event is canceled, the loop stops and no later listener is called, unlike
            // Forge, which still delivers canceled events to listeners marked receiveCanceled.
            if (event.isCanceled()) {
                break;
            }
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException re) {
                    throw re;
                }
                if (cause instanceof Error err) {
                    throw err;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
