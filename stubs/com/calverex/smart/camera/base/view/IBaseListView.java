// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.view;

import android.content.Intent;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public interface IBaseListView {
    public default void hideLoading() {
    }
    public default void showLoading() {
    }
    public default void updateSettingList(List<IDisplayableItem> p0) {
    }
    public default void gotoActivity(Intent p0) {
    }
    public default void delayToFinish(Object p0) {
    }
}
