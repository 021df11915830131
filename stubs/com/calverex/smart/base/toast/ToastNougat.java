// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.base.toast;

import android.widget.Toast;

public class ToastNougat {
    public static void hook(Toast p0) {
    }
}
