// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.callback;

import android.app.Dialog;

public class PermissionDialog {
    public Dialog getNeverAskRationaleDialog(InnerRationaleCallbacks p0, String p1) {
        return null;
    }
    public Dialog getRationaleDialog(InnerRationaleCallbacks p0) {
        return null;
    }
}
