// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.List;

public class RoomBean {
    public void setRoomId(int p0) {
    }
    public void setName(String p0) {
    }
    public List<DeviceBean> getDeviceList() {
        return null;
    }
    public List<GroupBean> getGroupList() {
        return null;
    }
    public CharSequence getName() {
        return null;
    }
}
