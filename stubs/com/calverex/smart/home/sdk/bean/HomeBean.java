// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public class HomeBean {
    public List<DeviceBean> getDeviceList() {
        return null;
    }
    public boolean getHomeId() {
        return false;
    }
    public Object getSharedDeviceList() {
        return null;
    }
    public Object getName() {
        return null;
    }
    public int getHomeStatus() {
        return 0;
    }
    public boolean getRooms() {
        return false;
    }
    public Object getRole() {
        return null;
    }
    public boolean managmentStatus() {
        return false;
    }
}
