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
    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }
    public void setSharedDeviceList(List<DeviceBean> sharedDeviceList) {
        this.sharedDeviceList = sharedDeviceList;
    }
}
