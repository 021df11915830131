// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.sdk.core;

import com.calverex.smart.api.ThingServiceRegistry;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out plugins by interface: the project's registered implementation where it has one, else
 * the SDK's own, which reads from the stand-in cloud ({@code getDataInstance}) and otherwise
 * answers with the interface's defaults.
 */
public class PluginManager {
    private static final Map<Class<?>, Object> SDK_PLUGINS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T service(Class<T> type) {
        Object registered = ThingServiceRegistry.plugin(type.getName());
        if (registered != null) {
            return (T) registered;
        }
        if (!type.isInterface()) {
            return null;
        }
        Object plugin = SDK_PLUGINS.get(type);
        if (plugin == null) {
            plugin = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new SdkPlugin());
            SDK_PLUGINS.put(type, plugin);
        }
        return (T) plugin;
    }

    private static final class SdkPlugin implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "SdkPlugin";
                }
            }
            if (method.getName().equals("getDataInstance") && method.getReturnType().isInstance(ThingHomeSdk.getDataInstance())) {
                return ThingHomeSdk.getDataInstance();
            }
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) {
                return false;
            }
            if (r == int.class || r == long.class || r == short.class || r == byte.class || r == float.class || r == double.class || r == char.class) {
                return r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : r == double.class ? (Object) 0d
                        : r == short.class ? (Object) (short) 0 : r == byte.class ? (Object) (byte) 0 : r == char.class ? (Object) '\0' : (Object) 0;
            }
            return null;
        }
    }
}
