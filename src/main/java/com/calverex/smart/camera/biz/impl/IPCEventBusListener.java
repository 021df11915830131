/*
 * Process-wide singleton that subscribes itself to the SDK event bus when first created and passes
 * each ForeGroundStatusModel event to registered callbacks. Callbacks are held through
 * WeakReference, so a caller must keep its own strong reference or the callback is dropped on a
 * later event.
 */
package com.calverex.smart.camera.biz.impl;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.ipc.panel.api.IPCEventCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class IPCEventBusListener {

    public CopyOnWriteArrayList<WeakReference<IPCEventCallback<Object>>> foreGroundList =
            new CopyOnWriteArrayList<>();

    public static IPCEventBusListener getInstance() {
        return IPCEventBusListenerHolder.instance;
    }

    private static class IPCEventBusListenerHolder {
        static IPCEventBusListener instance = new IPCEventBusListener();
    }


    private IPCEventBusListener() {
        ThingSmartSdk.getEventBus().register(this);
    }

    //eventbus 用法，订阅方法名称必须绑定为onEvent
    public void onEvent(ForeGroundStatusModel model) {

        // The copy-on-write list iterates over a snapshot, so removing a cleared reference inside
        // the loop does not disturb the iteration.
        for(WeakReference<IPCEventCallback<Object>> reference: foreGroundList){
            if(null == reference.get()){
                // 从列表删掉
                foreGroundList.remove(reference);
                continue;
            }
            IPCEventCallback<Object> callBack = reference.get();
            callBack.onResult(model);
        }

    }


    public void addWeakCallback(WeakReference<IPCEventCallback<Object>> callBack){
        foreGroundList.add(callBack);
    }

}
