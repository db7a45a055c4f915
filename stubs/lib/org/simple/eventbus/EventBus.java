// Small replacement for AndroidEventBus (org.simple.eventbus.EventBus), written for this app: only
// the members the app calls (getDefault, register, unregister, post(event, tag)).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers {@code post(event, tag)} to every registered public one-argument method annotated
 * {@code @Subscriber(tag = tag)} whose parameter type accepts the event, on the main thread.
 */
public final class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /**
     * Strong references, where AndroidEventBus holds subscribers weakly, so a subscriber stays
     * reachable until unregister.
     */
    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();
    private Handler mMainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber != null && !isRegistered(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mSubscribers.size() - 1; i >= 0; i--) {
            if (mSubscribers.get(i) == subscriber) {
                mSubscribers.remove(i);
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Object o : mSubscribers) {
            if (o == subscriber) {
                return true;
            }
        }
        return false;
    }

    /** A null event has no type to match, so it is dropped. */
    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        String wanted = tag == null ? "" : tag;
        final List<Object[]> targets = new ArrayList<>();
        for (Object subscriber : mSubscribers) {
            // Methods are scanned on every post rather than once at register, only public ones
            // count, and no thread mode is read, so delivery is always on the main thread.
            for (Method method : subscriber.getClass().getMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] params = method.getParameterTypes();
                if (annotation != null && !method.isBridge() && params.length == 1
                        && annotation.tag().equals(wanted)
                        && box(params[0]).isAssignableFrom(event.getClass())) {
                    targets.add(new Object[]{subscriber, method});
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        final Object payload = event;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(targets, payload);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(targets, payload);
                }
            });
        }
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private void deliver(List<Object[]> targets, Object event) {
        for (Object[] target : targets) {
            if (!isRegistered(target[0])) {
                continue; // unregistered before a queued delivery ran
            }
            Method method = (Method) target[1];
            try {
                method.setAccessible(true); // public methods of non-public classes
                method.invoke(target[0], event);
            } catch (InvocationTargetException e) {
                // Rethrows the subscriber's exception to the poster or the main loop;
                // AndroidEventBus's handlers print it and go on to the next subscriber.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
