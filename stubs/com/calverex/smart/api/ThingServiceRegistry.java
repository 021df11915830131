// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.network.http.BusinessResponse;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The route and service tables of the stand-in framework. They are filled from the project's own
 * registration tables (a class with static maps ROUTES, SERVICES and PLUGINS, named in
 * {@link #CONFIG_CLASSES}), read by name when first asked, and from what is registered at run time.
 * Implementations are made once and handed back each time.
 */
public final class ThingServiceRegistry {
    static final String[] CONFIG_CLASSES = {"com.calverex.smart.camera.CameraModuleConfig"};

    private static final Map<String, String> routes = new HashMap<>();
    private static final Map<String, String> services = new HashMap<>();
    private static final Map<String, String> plugins = new HashMap<>();
    private static final Map<String, Object> instances = new HashMap<>();
    private static boolean loaded;

    private ThingServiceRegistry() {
    }

    @SuppressWarnings("unchecked")
    private static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        // the SDK's own relation (current family) service, unless a module registers another
        services.put("com.calverex.smart.commonbiz.relation.api.AbsRelationService",
                "com.calverex.smart.commonbiz.relation.api.AbsRelationService");
        for (String name : CONFIG_CLASSES) {
            try {
                Class<?> config = Class.forName(name);
                readTable(config, "ROUTES", routes);
                readTable(config, "SERVICES", services);
                readTable(config, "PLUGINS", plugins);
            } catch (ClassNotFoundException e) {
                // the module is not in the app
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void readTable(Class<?> config, String field, Map<String, String> into) {
        try {
            Field f = config.getField(field);
            Object value = f.get(null);
            if (value instanceof Map) {
                into.putAll((Map<String, String>) value);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // no such table
        }
    }

    public static synchronized void registerService(String interfaceName, String implementation) {
        load();
        services.put(interfaceName, implementation);
    }

    public static synchronized void registerRoute(String target, String moduleApp) {
        load();
        routes.put(target, moduleApp);
    }

    /** The implementation registered for a service (by the name of the class callers ask for), or null. */
    public static synchronized Object service(String interfaceName) {
        load();
        return instance(services.get(interfaceName));
    }

    public static synchronized Object plugin(String interfaceName) {
        load();
        return instance(plugins.get(interfaceName));
    }

    /** The module app that handles a route name, or null. */
    public static synchronized Object routeHandler(String target) {
        load();
        return instance(routes.get(target));
    }

    /**
     * An object of an SDK interface that the stand-in has nothing behind: its default methods run,
     * the others answer false, zero or null, and a result callback handed to them gets the cloud's
     * failure (see {@link #cloudFailure}); a listener that is registered, set or removed gets nothing.
     */
    @SuppressWarnings("unchecked")
    public static <T> T standIn(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, STAND_IN);
    }

    private static final InvocationHandler STAND_IN = (proxy, method, args) -> {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "StandIn(" + proxy.getClass().getInterfaces()[0].getSimpleName() + ")";
            }
        }
        if (method.isDefault()) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        if (!method.getName().matches("(?i)start.*|(register|unregister|set|add|remove).*(listener|callback|observer)s?")) {
            for (Object arg : args == null ? new Object[0] : args) {
                cloudFailure(arg, method.getName());
            }
        }
        Class<?> r = method.getReturnType();
        if (r == boolean.class) {
            return false;
        }
        if (r == long.class) {
            return 0L;
        }
        if (r == float.class) {
            return 0f;
        }
        if (r == double.class) {
            return 0d;
        }
        if (r == short.class) {
            return (short) 0;
        }
        if (r == byte.class) {
            return (byte) 0;
        }
        if (r == char.class) {
            return '\0';
        }
        if (r == int.class) {
            return 0;
        }
        return null;
    };

    private static final String[] FAILURES = {"onError", "onFailure", "onFail", "onFailed"};
    private static Handler mainHandler;

    /**
     * Answers a result callback as the cloud does a call that it can't serve: later, on the main thread,
     * its failure method (onError, onFailure, onFail or onFailed) gets the code CLOUD_UNAVAILABLE (-1
     * where the code is a number) and a message naming the call. Anything else (null, a value, an object
     * with no such method) is left alone.
     */
    public static void cloudFailure(Object callback, String call) {
        if (callback == null) {
            return;
        }
        for (String name : FAILURES) {
            for (Method m : callback.getClass().getMethods()) {
                if (m.getName().equals(name) && !Modifier.isStatic(m.getModifiers())) {
                    Object[] values = failureArguments(m.getParameterTypes(), "no cloud behind this build for " + call);
                    m.setAccessible(true);
                    synchronized (ThingServiceRegistry.class) {
                        if (mainHandler == null) {
                            mainHandler = new Handler(Looper.getMainLooper());
                        }
                    }
                    mainHandler.post(() -> {
                        try {
                            m.invoke(callback, values);
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            // the callback's own fault, thrown as the callback threw it
                            if (e.getCause() instanceof RuntimeException) {
                                throw (RuntimeException) e.getCause();
                            }
                            throw new IllegalStateException(call + ": " + name, e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(call + ": " + name, e);
                        }
                    });
                    return;
                }
            }
        }
    }

    private static Object[] failureArguments(Class<?>[] types, String message) {
        Object[] values = new Object[types.length];
        boolean codeGiven = false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == String.class) {
                values[i] = codeGiven ? message : BusinessResponse.CLOUD_UNAVAILABLE;
                codeGiven = true;
            } else if (t == int.class || t == Integer.class) {
                values[i] = -1;
                codeGiven = true;
            } else if (t == long.class || t == Long.class) {
                values[i] = -1L;
                codeGiven = true;
            } else if (t == boolean.class) {
                values[i] = false;
            } else if (t.isPrimitive()) {
                values[i] = t == double.class ? 0d : t == float.class ? 0f : t == char.class ? (Object) '\0'
                        : t == short.class ? (Object) (short) 0 : (Object) (byte) 0;
            } else if (t == BusinessResponse.class) {
                BusinessResponse response = new BusinessResponse();
                response.errorCode = BusinessResponse.CLOUD_UNAVAILABLE;
                response.errorMsg = message;
                values[i] = response;
                codeGiven = true;
            } else if (t.isAssignableFrom(Exception.class)) {
                values[i] = new Exception(message);
            }
        }
        return values;
    }

    private static Object instance(String className) {
        if (className == null) {
            return null;
        }
        Object existing = instances.get(className);
        if (existing != null) {
            return existing;
        }
        try {
            Object created = Class.forName(className).getDeclaredConstructor().newInstance();
            instances.put(className, created);
            return created;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
