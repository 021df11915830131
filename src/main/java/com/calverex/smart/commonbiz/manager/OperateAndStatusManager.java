/*
 * Base for managers that hold a device data value, register a listener for a key, publish data
 * points with a result callback, and release resources on destroy.
 */
package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.sdk.api.IResultCallback;

public abstract class OperateAndStatusManager<T> {

    protected T mDataCache;

    public OperateAndStatusManager(T data) {
        mDataCache = data;
    }

    public void updateData(T data){

    }

    protected abstract void register(T key);

    public abstract void onDestroy();

    public abstract void publishDps(String dps, IResultCallback callback);
}
