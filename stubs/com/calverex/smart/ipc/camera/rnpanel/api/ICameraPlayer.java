// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.rnpanel.api;

import android.view.View;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The React Native view manager of the camera video view: makes the view and sets its props; it follows
 * the host lifecycle.
 */
public interface ICameraPlayer<T> extends LifecycleEventListener {
    void setAction(T p0, int p1);
    void setScaleMode(T p0, int p1);
    void setScaleMultiple(T p0, float p1);
    void setRotateZ(T p0, float p1);
    void setSetAvailableRockerDirections(T p0, ReadableMap p1);
    void setMaxScaleMultiple(T p0, float p1);
    void setTrackingStatus(T p0, boolean p1);
    void setScalable(T p0, boolean p1);
    void setPTZControllable(T p0, boolean p1);
    void onChange(View p0, WritableMap p1);
    void setDevId(T p0, String p1);
    T createViewInstance(ThemedReactContext p0);
}
