// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;

public interface ICameraCruiseTimeView {
    public default void setCruiseCustomTime(String p0) {
    }
    public default void setSuccess() {
    }
    public default void setFailed() {
    }
    public default void setCruiseTimeMode(MemoryTimeCruiseMode p0) {
    }
    public default View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
        return null;
    }
    public default void convertView(Object p0, DialogFragment p1) {
    }
    public default void onActivityCreated(Bundle p0) {
    }
    public default void onDestroy() {
    }
}
