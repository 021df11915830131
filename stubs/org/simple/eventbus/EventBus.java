/*
 * Stands in for AndroidEventBus (org.simple:androideventbus, org.simple.eventbus.EventBus), which Maven
 * Central does not serve. register() finds the @Subscriber methods of an object and its superclasses;
 * post(event, tag) calls each registered method whose tag matches and whose one parameter takes the event,
 * on the thread its ThreadMode names.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final String TAG = "EventBus";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();

    private Handler mainHandler;

    private ExecutorService asyncExecutor;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber) {
                    return;
                }
            }
            // A method overridden in a subclass is called once, through the subclass's declaration;
            // private methods override nothing, so each one counts.
            Set<String> signatures = new HashSet<>();
            for (Class<?> type = subscriber.getClass(); type != null && !isFrameworkClass(type);
                    type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1
                            || (!Modifier.isPrivate(method.getModifiers())
                            && !signatures.add(method.getName() + method.getParameterTypes()[0].getName()))) {
                        continue;
                    }
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> matched = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription subscription : subscriptions) {
                if (subscription.accepts(event, tag)) {
                    matched.add(subscription);
                }
            }
        }
        for (Subscription subscription : matched) {
            deliver(subscription, event);
        }
    }

    private void deliver(final Subscription subscription, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                synchronized (subscriptions) {
                    if (!subscriptions.contains(subscription)) {
                        return;
                    }
                }
                subscription.invoke(event);
            }
        };
        switch (subscription.mode) {
            case POST:
                call.run();
                break;
            case ASYNC:
                asyncExecutor().execute(call);
                break;
            default:
                mainHandler().post(call);
                break;
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private synchronized ExecutorService asyncExecutor() {
        if (asyncExecutor == null) {
            asyncExecutor = Executors.newCachedThreadPool();
        }
        return asyncExecutor;
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static Class<?> boxed(Class<?> type) {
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
        return type;
    }

    private static final class Subscription {
        /**
         * The subscriber is held strongly, so it stays reachable until unregister();
         * AndroidEventBus keeps only a weak reference to it.
         */
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        boolean accepts(Object event, String eventTag) {
            if (!tag.equals(eventTag)) {
                return false;
            }
            return boxed(method.getParameterTypes()[0]).isInstance(event);
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            } catch (InvocationTargetException e) {
                // Unlike AndroidEventBus, which prints the stack trace of a failing subscriber and
                // goes on, this stub rethrows the subscriber's exception: to the poster in POST
                // mode, otherwise on the main looper or the pool thread.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
