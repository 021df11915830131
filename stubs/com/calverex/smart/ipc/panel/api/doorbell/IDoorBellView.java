// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell;

import android.net.Uri;
import com.calverex.smart.sdk.bean.DeviceBean;

public interface IDoorBellView {
    public default Object initPresenter() {
        return null;
    }
    public default String getPageName() {
        return null;
    }
    public default void showLoading() {
    }
    public default void hideLoading() {
    }
    public default void finishActivity() {
    }
    public default void onGetDeviceBean(DeviceBean p0) {
    }
    public default void loadPicture(Uri p0) {
    }
}
