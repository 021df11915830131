/*
 * Keeps a list of display-settings listeners and passes change and removal events out to them. The
 * copy-on-write list lets a listener add or remove listeners while a notification loop runs,
 * because each loop walks a snapshot of the list.
 */
package com.calverex.smart.commonbiz.manager.infrared;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.infrared.OnInfraredSubDevDisplaySettingsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InfraredSubDevListenerInfo {

    private static final String TAG = "InfraredSubDevListenerInfo";
    private final List<OnInfraredSubDevDisplaySettingsListener> mListeners
            = new CopyOnWriteArrayList<>();

    /**
     * Null is ignored and a listener already in the list is not added again, so each listener is
     * called once per event.
     */
    public final void addInfraredSubDevDisplayChangeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener == null) {
            return;
        }
        if (!this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    public final void removeInfraredSubDevDisplayChangeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener == null) {
            return;
        }
        this.mListeners.remove(listener);
    }

    /**
     * Drops every listener, so later notifications reach no one.
     */
    public final void clearInfraredSubDevDisplayChangeListener() {
        this.mListeners.clear();
    }

    public final void notifyInfraredSubDevDisplaySettingsChanged(Long homeId, String gwId, Boolean shouldShow) {
        // An exception from one listener is logged and the loop goes on to the rest.
        for (OnInfraredSubDevDisplaySettingsListener listener : mListeners) {
            if (listener != null) {
                try {
                    listener.onDisplaySettingsChanged(homeId, gwId, shouldShow);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    public final void notifyInfraredSubDevDisplaySettingsRemoved(Long homeId, String gwId) {
        // Same snapshot iteration and per-listener exception handling as the change notification
        // above.
        for (OnInfraredSubDevDisplaySettingsListener listener : mListeners) {
            if (listener != null) {
                try {
                    listener.onDisplaySettingsRemoved(homeId, gwId);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }
}
