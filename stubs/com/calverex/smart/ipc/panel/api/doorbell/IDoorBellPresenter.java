// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell;

import androidx.lifecycle.Observer;

public interface IDoorBellPresenter {
    public default void onObserverChanged(String p0, Object p1, Observer p2) {
    }
    public default void answer() {
    }
    public default void refuse() {
    }
    public default IDoorBellModel getModel() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDoorBellModel.class);
    }
    public default void onDestroy() {
    }
}
