/*
 * Subclass of BaseReceiveProtocol whose constructor and both receive callbacks only delegate to
 * the superclass, adding nothing. The activity is passed up as a WeakReference, so this object
 * does not keep it alive.
 */
package com.dravafen.baby.dfu;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ReceiveProtocol extends BaseReceiveProtocol {
    public ReceiveProtocol(WeakReference<Activity> mActivity, int mDeviceType) {
        super(mActivity, mDeviceType);
    }


    @Override
    public void onReceiveData(byte[] data) {
        super.onReceiveData(data);

    }

    @Override
    public void onReceiveServiceData(String action) {
        super.onReceiveServiceData(action);
    }
}
