// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.ui;

import android.app.Dialog;
import androidx.fragment.app.FragmentManager;
import com.calverex.utilscore.bean.RationaleBean;
import com.calverex.utilscore.callback.InnerRationaleCallbacks;

public class RationaleDialogFragmentCompat extends RationaleDialogFragment {
    public static RationaleDialogFragmentCompat newInstance(RationaleBean p0, InnerRationaleCallbacks p1) {
        return null;
    }
    public static RationaleDialogFragmentCompat newInstance(Dialog p0, InnerRationaleCallbacks p1) {
        return null;
    }
    public void showAllowingStateLoss(FragmentManager p0, String p1) {
    }
}
