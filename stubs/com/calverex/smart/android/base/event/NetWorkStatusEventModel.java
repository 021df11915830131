// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.base.event;

public class NetWorkStatusEventModel {
    public boolean isAvailable() {
        return false;
    }
}
