// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.Collection;
import java.util.List;

public class HomeBean {
    public List<DeviceBean> getDeviceList() {
        return null;
    }
    public long getHomeId() {
        return 0L;
    }
    public List<DeviceBean> getSharedDeviceList() {
        return null;
    }
    public CharSequence getName() {
        return null;
    }
    public int getHomeStatus() {
        return 0;
    }
    public Collection<? extends RoomBean> getRooms() {
        return null;
    }
    public int getRole() {
        return 0;
    }
    public boolean managmentStatus() {
        return false;
    }
}
