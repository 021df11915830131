// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public class HomeBean {
    private List<DeviceBean> deviceList;
    private long homeId;
    private int homeStatus;
    private String name;
    private int role;
    private List<RoomBean> rooms;
    private List<DeviceBean> sharedDeviceList;
    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }
    public long getHomeId() {
        return homeId;
    }
    public List<DeviceBean> getSharedDeviceList() {
        return sharedDeviceList;
    }
    public String getName() {
        return name;
    }
    public int getHomeStatus() {
        return homeStatus;
    }
    public List<RoomBean> getRooms() {
        return rooms;
    }
    public int getRole() {
        return role;
    }
    public boolean managmentStatus() {
        return false;
    }
    public void setHomeId(long p0) {
        this.homeId = p0;
    }
    public void setName(String p0) {
        this.name = p0;
    }
    public void setDeviceList(List<DeviceBean> p0) {
        this.deviceList = p0;
    }
    public void setSharedDeviceList(List<DeviceBean> p0) {
        this.sharedDeviceList = p0;
    }
}
