/*
 * Keeps a process-wide list of business proxies and offers each request to them before
 * IPCBaseBusiness sends it over the network. Each handle method calls ProxyCallback exactly once
 * per request. It passes true and the class name of the first proxy that accepted, or false after
 * every proxy has declined.
 */
package com.calverex.smart.camera.base.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.ipc.panel.api.IIPCBusinessProxy;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class IPCBusinessProxyManager {

    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot; a proxy added or removed
     * mid-request affects only later requests.
     */
    private CopyOnWriteArrayList<IIPCBusinessProxy> proxies = new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees that happens once across threads.
     */
    private static class Holder {
        private static IPCBusinessProxyManager INSTANCE = new IPCBusinessProxyManager();
    }

    private IPCBusinessProxyManager() {

    }

    public static IPCBusinessProxyManager getInstance() {
        return Holder.INSTANCE;
    }

    void addBusinessProxy(IIPCBusinessProxy proxy) {
        // Duplicate registrations are ignored, so a proxy is offered each request only once.
        proxies.addIfAbsent(proxy);
    }

    void removeBusinessProxy(IIPCBusinessProxy proxy) {
        proxies.remove(proxy);
    }

    <T> void handleRequest(ThingApiParams apiParams, Class<T> clazz, Business.ResultListener<T> listener, ProxyCallback callback) {
        boolean isHandle = false;
        String handleClass = "";
        // Every proxy is still offered the request after one accepts. Later ones receive a null
        // listener and the text naming the accepting class, and a true result from them triggers
        // no further callback.
        for (IIPCBusinessProxy proxy : proxies) {
            boolean result = proxy.asyncRequest(apiParams, clazz, listener, handleClass);
            if (result && !isHandle) {
                isHandle = true;
                handleClass = proxy.getClass().getName() + " handle request";
                callback.onResult(true, handleClass);
                listener = null;
            }
        }
        if (!isHandle) {
            callback.onResult(false, handleClass);
        }
    }

    <T> void handleRequestArrayList(ThingApiParams apiParams, Class<T> clazz, Business.ResultListener<ArrayList<T>> listener, ProxyCallback callback) {
        boolean isHandle = false;
        String handleClass = "";
        for (IIPCBusinessProxy proxy : proxies) {
            boolean result = proxy.asyncRequestArrayList(apiParams, clazz, listener, handleClass);
            if (result && !isHandle) {
                isHandle = true;
                handleClass = proxy.getClass().getName() + " handle request";
                callback.onResult(true, handleClass);
                listener = null;
            }
        }
        if (!isHandle) {
            callback.onResult(false, handleClass);
        }
    }
}
