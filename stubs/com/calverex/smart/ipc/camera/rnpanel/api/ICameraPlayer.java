// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.rnpanel.api;

import android.view.View;

public interface ICameraPlayer<T> {
    public default void setAction(T p0, int p1) {
    }
    public default void setScaleMode(T p0, int p1) {
    }
    public default void setScaleMultiple(T p0, float p1) {
    }
    public default void setRotateZ(T p0, float p1) {
    }
    public default void setSetAvailableRockerDirections(T p0, Object p1) {
    }
    public default void setMaxScaleMultiple(T p0, float p1) {
    }
    public default void setTrackingStatus(T p0, boolean p1) {
    }
    public default void setScalable(T p0, boolean p1) {
    }
    public default void setPTZControllable(T p0, boolean p1) {
    }
    public default void onChange(View p0, Object p1) {
    }
    public default void onHostResume() {
    }
    public default void onHostPause() {
    }
    public default void onHostDestroy() {
    }
    public default void setDevId(T p0, String p1) {
    }
    public default T createViewInstance(Object p0) {
        return null;
    }
}
