// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.toast.core;

public class ToastIcon {
    public int getResId() {
        return 0;
    }
}
