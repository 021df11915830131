// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.multi.contract;

import android.content.Intent;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseView;
import java.util.List;

public interface IMultiView extends IBaseView {
    Intent getIntent();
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
