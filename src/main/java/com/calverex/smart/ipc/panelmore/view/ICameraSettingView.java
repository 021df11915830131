/*
 * Camera settings list screen that can close, exit with a result code, or open another activity.
 */
package com.calverex.smart.ipc.panelmore.view;

import android.content.Intent;
import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The camera settings screen.
 */
public interface ICameraSettingView extends IBaseListView {

    void finishActivity();

    void exit(int resultCode);

    void gotoActivity(Intent intent, int requestCode);
}
