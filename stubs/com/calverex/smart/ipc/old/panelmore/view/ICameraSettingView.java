// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.old.panelmore.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

public interface ICameraSettingView {
    public default void onSaveInstanceState(Bundle p0, PersistableBundle p1) {
    }
    public default void onBackPressed() {
    }
    public default void onActivityResult(int p0, int p1, Intent p2) {
    }
    public default void onSwitched(String p0, boolean p1) {
    }
    public default void onChecked(String p0, boolean p1) {
    }
    public default void onClick(String p0) {
    }
    public default void showPIRDialog() {
    }
    public default void showMotionTrackingDialog() {
    }
    public default void exit(int p0) {
    }
    public default void gotoActivity(Intent p0, int p1) {
    }
}
