/*
 * An abstract base that passes IDevListener events to one OnDeviceStatusListener with the same
 * device id. Dp, status and info updates are forwarded only while the listener is not null.
 * Removal and network-status events are ignored.
 */
package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.sdk.api.IDevListener;

public abstract class OperateAndStatusDevManager extends OperateAndStatusManager<String> implements IDevListener {
    /**
     * May be null; every forwarding helper checks it first, so a null listener just drops events.
     */
    protected OnDeviceStatusListener mListener;

    public OperateAndStatusDevManager(String devid, OnDeviceStatusListener listener) {
        super(devid);
        mListener = listener;
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        onDpUpdateCallback(devId, dpStr);
    }

    @Override
    public void onRemoved(String devId) {

    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        onStatusChangedCallback(devId, online);
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean online) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {
        onDevInfoUpdateCallback(devId);
    }

    private void onDpUpdateCallback(String devId, String dpStr) {
        if (mListener != null) {
            mListener.onDpUpdate(devId, dpStr);
        }
    }

    private void onStatusChangedCallback(String devId, boolean online) {
        if (mListener != null) {
            mListener.onStatusChanged(devId, online);
        }
    }

    private void onDevInfoUpdateCallback(String devId) {
        if (mListener != null) {
            mListener.onDevInfoUpdate(devId);
        }
    }
}
