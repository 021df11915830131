// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.utils;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;

public enum TypeParseUtil {
    INSTANCE;
    public int makeMediaType(CameraMessageBean p0) {
        return 0;
    }
    public boolean isMTEPGMediaType(String p0) {
        return false;
    }
}
