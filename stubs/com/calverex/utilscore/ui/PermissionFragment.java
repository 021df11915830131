// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.ui;

import android.app.Activity;
import com.calverex.utilscore.callback.InnerPermissionCallbacks;
import java.util.List;

public class PermissionFragment {
    public void attachActivity(Activity p0) {
    }
    public void requestPermission(List<String> p0, InnerPermissionCallbacks p1) {
    }
    public void detachActivity(Activity p0) {
    }
}
