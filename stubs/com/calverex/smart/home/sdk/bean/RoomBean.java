// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.List;

public class RoomBean {
    private List<DeviceBean> deviceList;
    private List<GroupBean> groupList;
    private String name;
    private int roomId;
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }
    public List<GroupBean> getGroupList() {
        return groupList;
    }
    public String getName() {
        return name;
    }
}
