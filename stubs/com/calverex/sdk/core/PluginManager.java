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
            plugin = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new SdkPlugin(type));
            SDK_PLUGINS.put(type, plugin);
        }
        return (T) plugin;
    }

    private static final class SdkPlugin implements InvocationHandler {
        private final Object standIn;

        SdkPlugin(Class<?> type) {
            this.standIn = ThingServiceRegistry.standIn(type);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equals("getDataInstance") && method.getReturnType().isInstance(ThingHomeSdk.getDataInstance())) {
                return ThingHomeSdk.getDataInstance();
            }
            try {
                return method.invoke(standIn, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
