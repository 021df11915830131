/*
 * Invocation handler behind AbsMqttClient.callbackProxy. Each call on the proxy is replayed as the
 * same method on the client, on the main thread, and the proxy call returns null. An empty
 * callback list only logs a warning; the call still goes through.
 */
package com.dravafen.baby.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravafen.baby.utils.thread.ThreadUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class CallbackInvocationHandler implements InvocationHandler {

    final AbsMqttClient client;

    CallbackInvocationHandler(AbsMqttClient client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        if (client.callbacks.isEmpty()) {
            Log.w("AbsMqttClient","invoke: 回调接口实例为空,可能导致UI层展示出现异常");
        }
        // Off the main thread the call is posted, and any exception it throws is logged instead of
        // reaching the caller.
        if (ThreadUtil.isMainThread()) {
            method.invoke(client, objects);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    method.invoke(client, objects);
                } catch (Exception e) {
                    Log.e("AbsMqttClient","run: 动态代理mqtt事件分发报错 "+method.getName(),e);
                }
            });
        }
        return null;
    }
}
