// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.contract;

import java.util.List;

public interface IMultiView {
    public default Object initPresenter() {
        return null;
    }
    public default void onDataInit(List p0, Object p1) {
    }
    public default void onDataChanged(List p0) {
    }
    public default void screenViewConfigurationChanged(boolean p0) {
    }
    public default String getPageName() {
        return null;
    }
}
