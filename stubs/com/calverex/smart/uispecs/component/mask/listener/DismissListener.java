// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.mask.listener;

public class DismissListener {
    public void onMaskDismiss() {
    }
}
