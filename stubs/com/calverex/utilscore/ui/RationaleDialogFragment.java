// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import com.calverex.utilscore.bean.RationaleBean;
import com.calverex.utilscore.callback.InnerRationaleCallbacks;

public class RationaleDialogFragment {
    public static RationaleDialogFragmentCompat newInstance(Activity p0, RationaleBean p1, InnerRationaleCallbacks p2) {
        return null;
    }
    public static RationaleDialogFragmentCompat newInstance(Activity p0, Dialog p1, InnerRationaleCallbacks p2) {
        return null;
    }
    public void showAllowingStateLoss(FragmentManager p0, String p1) {
    }
}
