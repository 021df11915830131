/*
 * Lazily creates and caches one Retrofit proxy per service interface, so repeated getService calls
 * for the same class return the same object.
 */
package com.dravafen.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务管理器
 */

public class ServiceManager {
    private static volatile ServiceManager INSTANCE = null;
    private Map<Class, Object> mServices = new HashMap<>();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        synchronized (ServiceManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new ServiceManager();
            }
        }
        return INSTANCE;
    }

    /**
     * 获取服务
     */
    public <T> T getService(Class<T> serviceClass) {
        Object service = mServices.get(serviceClass);
        if (service == null) {
            // Requires NetWorks.init or setRetrofit to have set a Retrofit first; otherwise
            // getRetrofit returns null here.
            service = RetrofitUtils.getRetrofit().create(serviceClass);
            mServices.put(serviceClass, service);
        }
        return (T) service;
    }

    /**
     * 清除服务
     */
    public void clearService() {
        // Needed after Retrofit is replaced, because cached proxies keep the instance they were
        // created from.
        mServices.clear();
    }
}
