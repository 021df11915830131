// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.spec;

import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;

public class AbstractPushSpec {
    public String setMessageType() {
        return null;
    }
    public CommonMeta parser(Object p0, IPushSpec p1) {
        return null;
    }
    public boolean onReceive(PushCenterBean p0) {
        return false;
    }
}
