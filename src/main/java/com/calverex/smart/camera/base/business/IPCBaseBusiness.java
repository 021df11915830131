package com.calverex.smart.camera.base.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.camera.utils.L;

import java.util.ArrayList;

/**
 * Routes list and single-object requests through IPCBusinessProxyManager first. It falls back to
 * the ordinary network implementation in Business only when no registered proxy claims the
 * request. The typed convenience overloads below funnel into the generic asyncRequest, so they can
 * be intercepted too.
 */
public class IPCBaseBusiness extends Business {

    private static final String TAG = "IPCBaseBusiness";

    @Override
    public <T> void asyncArrayList(final ThingApiParams apiParams, final Class<T> clazz, final ResultListener<ArrayList<T>> listener) {
        IPCBusinessProxyManager.getInstance().handleRequestArrayList(apiParams, clazz, listener, new ProxyCallback() {
            @Override
            public void onResult(Boolean isHandle, String handleClass) {
                if (!isHandle) {
                    // No proxy claimed the request, so it goes to the parent's network call with
                    // the original listener. When a proxy did claim it, the parent is skipped and
                    // only a log line is written, and the proxy is left to answer the listener.
                    IPCBaseBusiness.super.asyncArrayList(apiParams, clazz, listener);
                } else {
                    L.i(TAG, "asyncArrayList is intercepted: " + handleClass);
                }
            }
        });
    }

    @Override
    public <T> void asyncRequest(final ThingApiParams apiParams, final Class<T> clazz, final ResultListener<T> listener) {
        IPCBusinessProxyManager.getInstance().handleRequest(apiParams, clazz, listener, new ProxyCallback() {
            @Override
            public void onResult(Boolean isHandle, String handleClass) {
                if (!isHandle) {
                    IPCBaseBusiness.super.asyncRequest(apiParams, clazz, listener);
                } else {
                    L.i(TAG, "asyncRequest is intercepted: " + handleClass);
                }
            }
        });
    }

    /**
     * 请求后返回 Boolean 类型
     */
    @Override
    public void asyncRequestBoolean(ThingApiParams apiParams, final ResultListener<Boolean> listener) {
        // Delegates to the overridden generic asyncRequest rather than to super, so Boolean
        // requests also pass through the proxy check.
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 请求后返回 JSONObject 类型
     */
    @Override
    public void asyncRequest(ThingApiParams apiParams, final ResultListener<JSONObject> listener) {
        asyncRequest(apiParams, JSONObject.class, listener);
    }

}
