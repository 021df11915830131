/*
 * Exposes infrared sub-device display settings and change notifications through one interface.
 * Reads and writes go to a settings store. Listeners are told only when the store reports a change
 * or a removal, and they receive the same home and gateway arguments the caller passed.
 */
package com.calverex.smart.commonbiz.manager.infrared;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.calverex.smart.commonbiz.api.infrared.OnInfraredSubDevDisplaySettingsListener;

public class InfraredSubDevDisplayManagerImpl implements IInfraredSubDevDisplayManager {

    private static final String TAG = "InfraredSubDevDisplayManagerImpl";
    private InfraredSubDevListenerInfo mListenerInfo = new InfraredSubDevListenerInfo();
    private InfraredSubDevDisplaySettings mSettings = new InfraredSubDevDisplaySettings();

    @Override
    public void registerInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener) {
        mListenerInfo.addInfraredSubDevDisplayChangeListener(listener);
    }

    @Override
    public void unregisterInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener) {
        mListenerInfo.removeInfraredSubDevDisplayChangeListener(listener);
    }

    @Override
    public void updateInfraredSubDevDisplaySettings(Long homeId, String gwId, Boolean shouldShow) {
        // The store returns true for any valid write, even one that repeats the stored value, so
        // listeners are notified on each such call; invalid input or a failed load sends nothing.
        boolean changed = mSettings.update(homeId, gwId, shouldShow);
        if (changed) {
            L.i(TAG, "notifyInfraredSubDevDisplaySettingsChanged");
            mListenerInfo.notifyInfraredSubDevDisplaySettingsChanged(homeId, gwId, shouldShow);
        }
    }

    @Override
    public boolean getInfraredSubDevDisplaySettings(Long homeId, String devId) {
        // Takes a device ID, not a gateway ID; the store resolves the gateway itself.
        return mSettings.get(homeId, devId);
    }

    @Override
    public void removeInfraredSubDevDisplaySettings(Long homeId, String gwId) {
        boolean removed = mSettings.remove(homeId, gwId);
        if (removed) {
            L.i(TAG, "notifyInfraredSubDevDisplaySettingsRemoved");
            mListenerInfo.notifyInfraredSubDevDisplaySettingsRemoved(homeId, gwId);
        }
    }

    @Override
    public void clearSettingsMemoryCache() {
        mSettings.clearMemCache();
    }
}
