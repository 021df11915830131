/*
 * Builds dynamic proxies for service interfaces. Each call on a proxy is sent through a pluggable
 * IMethodProxyAdapter to a microservice implementation or a default implementation. create keeps
 * one Builder per microservice class. getService validates the interface, can pre-build a
 * ServiceMethod for every declared abstract method, and returns a proxy whose handler looks up or
 * creates the ServiceMethod before handing the call to the adapter. Platform decides whether a
 * method is an interface default method and, where the platform allows, runs its body directly.
 */
package com.calverex.smart.ipc.panel.api.base.mircoservice;

import android.os.Build;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.MicroService;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class MicroServiceHelper {

    private static String TAG = "MicroServiceHelper";
    /**
     * Keyed by microservice class, so repeated create calls share one Builder and its method cache
     * until remove drops the entry.
     */
    private static final Map<Class<? extends MicroService>, Builder> builderMap =  new LinkedHashMap<>();

    public static Builder create(Class<? extends MicroService> clazz){
        if(builderMap.containsKey(clazz)){
            return builderMap.get(clazz);
        }
        Builder builder = new Builder(clazz);
        builderMap.put(clazz,builder);
        return builder;
    }

    public static void remove(Class<? extends MicroService> clazz){
        // After removal, the next create for this class builds a fresh Builder with an empty cache
        // and the default adapter.
        builderMap.remove(clazz);
    }

    public static class Builder{
        private Class<? extends MicroService> mircoServiceClazz;
        /**
         * Each interface Method maps to its own ServiceMethod. Each ServiceMethod captures the
         * default implementation as it was at creation, so setDefaultServiceImpl must run before
         * getService or the first call to take effect.
         */
        private final Map<Method, ServiceMethod> serviceMethodCache = new LinkedHashMap<>();
        private boolean preLoadMethod = true;
        private IMethodProxyAdapter methodProxyAdapter;
        private Object defaultServiceImpl;

        public Builder(Class<? extends MicroService> clazz){
            methodProxyAdapter = new DefaultMethodProxyAdapter();
            mircoServiceClazz = clazz;
        }

        public Builder setMethodProxyAdapter(IMethodProxyAdapter methodProxyAdapter) {
            this.methodProxyAdapter = methodProxyAdapter;
            return this;
        }

        /**
         * Creates an instance only when no default implementation is set yet, so a second call
         * with another class keeps the first object. Instantiation errors leave the field null.
         */
        public Builder setDefaultServiceImpl(Class<?> clazz) {
            //未避免每次调用都创建一个新的对象，所以统一在这里创建对象
            try {
                if(defaultServiceImpl==null){
                    L.i(TAG, "setDefaultServiceImpl: newInstance");
                    defaultServiceImpl = clazz.newInstance();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            return this;
        }

        public void setPreLoadMethod(boolean preLoadMethod) {
            this.preLoadMethod = preLoadMethod;
        }

        /**
         * Unlike the Class overload, this always overwrites the current default, but only for
         * ServiceMethods created afterwards.
         */
        public Builder setDefaultServiceImpl(Object impl) {
            this.defaultServiceImpl = impl;
            return this;
        }

        public<T> T getService(final Class<T> serviceInterface){
            if (!serviceInterface.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Only flat interfaces are accepted; an interface with any super-interface is rejected
            // before any proxy is built.
            if (serviceInterface.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            // Pre-loading runs hasUnresolvableType on every declared method. A method not
            // returning Response makes getService itself throw, rather than the first call to that
            // method.
            if(preLoadMethod){
                preloadServiceMethod(serviceInterface,defaultServiceImpl);
            }
            L.i(TAG, "serviceInterface name="+serviceInterface.getName());
            return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { serviceInterface },
                    new InvocationHandler() {
                        private final Platform platform = Platform.get();
                        @Override public Object invoke(Object proxy, Method method, Object[] args)
                                throws Throwable {
                            // If the method is a method from Object then defer to normal invocation.
                            L.i(TAG, "invoke: "+method.getName());
                            // Object methods such as toString, equals and hashCode run on this
                            // handler object, not on the proxy or any implementation.
                            if (method.getDeclaringClass() == Object.class) {
                                L.i(TAG, "invoke: 1");
                                return method.invoke(this, args);
                            }
                            // Default interface methods run their own body and never reach the
                            // adapter or the cache.
                            if (platform.isDefaultMethod(method)) {
                                L.i(TAG, "invoke: 2");
                                return platform.invokeDefaultMethod(method, serviceInterface, proxy, args);
                            }
                            ServiceMethod serviceMethod = loadServiceMethod(method, serviceInterface,defaultServiceImpl);
                            // methodProxyAdapter is read on every call, so setMethodProxyAdapter
                            // also affects proxies created earlier. A null adapter makes the call
                            // return null.
                            if(serviceMethod==null||methodProxyAdapter==null){
                                L.e(TAG,serviceMethod==null?" not found method "+method.getName():"not found methodProxyAdapter");
                                return null;
                            }
                            method.setAccessible(true);
                            return methodProxyAdapter.invoke(serviceMethod, proxy, method,args);
                        }
                    });
        }

        /**
         * Mirrors loadServiceMethod for all declared methods at once. Each method gets a separate
         * ServiceMethod, and so a separate MicroContext lookup.
         */
        private void preloadServiceMethod(Class<?> serviceInterface,Object defaultImpl) {

            Platform platform = Platform.get();
            for (Method method : serviceInterface.getDeclaredMethods()){
                if(platform.isDefaultMethod(method))
                    continue;
                L.i(TAG, "preloadServiceMethod: "+method.getName());
                synchronized (serviceMethodCache) {
                    ServiceMethod serviceMethod = serviceMethodCache.get(method);
                    if(serviceMethod==null){
                        // With no microservice class, the lookup name is derived from the
                        // interface name; otherwise the class's full name is used.
                        if(mircoServiceClazz==null)
                            serviceMethod = new ServiceMethod(serviceInterface, getMircoServiceName(serviceInterface),defaultImpl);
                        else
                            serviceMethod = new ServiceMethod(serviceInterface, mircoServiceClazz.getName(),defaultImpl);
                        if(!serviceMethod.hasUnresolvableType(method)){
                            serviceMethodCache.put(method, serviceMethod);
                        }
                    }
                }

            }
        }
        /**
         * Lock on the cache so concurrent calls on the same method create and store at most one
         * ServiceMethod.
         */
        private ServiceMethod loadServiceMethod(Method method, Class<?> serviceInterface,Object defaultImpl){
            L.i(TAG, "loadServiceMethod: "+method.getName());
            synchronized (serviceMethodCache) {

                ServiceMethod serviceMethod = serviceMethodCache.get(method);
                if(serviceMethod==null){
                    if(mircoServiceClazz==null)
                        serviceMethod = new ServiceMethod(serviceInterface, getMircoServiceName(serviceInterface),defaultImpl);
                    else
                        serviceMethod = new ServiceMethod(serviceInterface, mircoServiceClazz.getName(),defaultImpl);
                    // This check either throws or returns false, so in practice a created
                    // ServiceMethod is always cached.
                    if(!serviceMethod.hasUnresolvableType(method)){
                        serviceMethodCache.put(method, serviceMethod);
                    }
                }
                return serviceMethod;
            }

        }

        /**
         * Builds the lookup name from the interface's package and simple name. For example,
         * interface p.IDoorbell gives "p.AbsDoorbell" and p.Doorbell gives the same.
         */
        private String getMircoServiceName(Class<?> serviceClazz) {

            String name = serviceClazz.getSimpleName();
            if (name.startsWith("I")) {
                name = name.substring(1);
            }
            name = serviceClazz.getPackage().getName()+".Abs"+name;
            L.i(TAG, "getMircoServiceName: "+name);
            return name;
        }
    }


    private static class Platform {
        /**
         * Detected once when the class loads and shared by every Builder.
         */
        private static final Platform PLATFORM = findPlatform();

        static Platform get() {
            return PLATFORM;
        }

        /**
         * Checks run in order: Android first, then a JVM with java.util.Optional, otherwise a base
         * Platform that reports no default methods and cannot invoke them.
         */
        private static Platform findPlatform() {
            try {
                Class.forName("android.os.Build");
                return new Android();
            } catch (ClassNotFoundException ignored) {
            }
            try {
                Class.forName("java.util.Optional");
                return new Java8();
            } catch (ClassNotFoundException ignored) {
            }
            return new Platform();
        }
        boolean isDefaultMethod(Method method) {
            return false;
        }

        Object invokeDefaultMethod(Method method, Class<?> clazz, Object object, Object... args)
                throws Throwable {
            throw new UnsupportedOperationException();
        }

        static class Android extends Platform {

            Android() {
            }

            @Override boolean isDefaultMethod(Method method) {
                // Method.isDefault exists only from API 24; below that no method is treated as
                // default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return method.isDefault();
                }
                return super.isDefaultMethod(method);
            }

            @Override Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
                                                 Object... args) throws Throwable {
                // MethodHandles exists only from API 26.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Below API 26 the base version throws UnsupportedOperationException.
                    return super.invokeDefaultMethod(method, declaringClass, object, args);
                }
                return new Java8().invokeDefaultMethod(method, declaringClass, object, args);
            }
        }

        static class Java8 extends Platform {
            Java8() {
            }

            @Override boolean isDefaultMethod(Method method) {
                return method.isDefault();
            }

            @Override Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
                                                 Object... args) throws Throwable {
                // Opens the private Lookup constructor so unreflectSpecial can call the
                // interface's own default body, bound to the proxy object and given the call's
                // arguments.
                Constructor<MethodHandles.Lookup> constructor =
                        MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
                constructor.setAccessible(true);
                return constructor.newInstance(declaringClass, -1)
                        .unreflectSpecial(method, declaringClass)
                        .bindTo(object)
                        .invokeWithArguments(args);
            }
        }
    }

}
