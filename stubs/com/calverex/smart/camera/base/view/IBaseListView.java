// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.view;

import android.content.Intent;
import java.util.List;

public interface IBaseListView {
    Object hideLoading();
    void showLoading();
    void updateSettingList(List p0);
    Object gotoActivity(Intent p0);
}
