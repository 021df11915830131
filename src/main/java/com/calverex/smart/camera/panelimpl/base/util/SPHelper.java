package com.calverex.smart.camera.panelimpl.base.util;

import android.app.Application;
import android.content.Context;

import com.calverex.smart.camera.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The per-camera settings stores of the open panels: a panel attaches its device on start and
 * detaches it when it closes; getSp answers null for a device no panel has attached.
 */
public class SPHelper {

    private static final SPHelper INSTANCE = new SPHelper();

    private final Map<String, SharedPreferencesUtil> mSpMap = new HashMap<>();

    private Context mContext;

    private SPHelper() {
    }

    public static SPHelper getSpHelper() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public synchronized void attach(String devId) {
        if (!mSpMap.containsKey(devId)) {
            // The device id suffixes every key, so each camera keeps its own values.
            mSpMap.put(devId, new SharedPreferencesUtil(mContext, devId));
        }
    }

    public synchronized void detach(String devId) {
        mSpMap.remove(devId);
    }

    public synchronized SharedPreferencesUtil getSp(String devId) {
        return mSpMap.get(devId);
    }
}
