// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.blemesh.builder;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener;
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import java.util.List;

/** Settings of a Bluetooth mesh activation (through a mesh gateway when a Wi-Fi is given); the setters chain. Timeout in seconds. */
public class ThingBlueMeshActivatorBuilder {
    public String wifiSsid;
    public String wifiPassword;
    public String version;
    public List<SearchDeviceBean> searchDeviceBeans;
    public int timeOut;
    public BlueMeshBean blueMeshBean;
    public long homeId;
    public IThingBlueMeshActivatorListener thingBlueMeshActivatorListener;

    public ThingBlueMeshActivatorBuilder setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
        return this;
    }
    public ThingBlueMeshActivatorBuilder setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
        return this;
    }
    public ThingBlueMeshActivatorBuilder setVersion(String version) {
        this.version = version;
        return this;
    }
    public ThingBlueMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> searchDeviceBeans) {
        this.searchDeviceBeans = searchDeviceBeans;
        return this;
    }
    public ThingBlueMeshActivatorBuilder setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }
    public ThingBlueMeshActivatorBuilder setBlueMeshBean(BlueMeshBean blueMeshBean) {
        this.blueMeshBean = blueMeshBean;
        return this;
    }
    public ThingBlueMeshActivatorBuilder setHomeId(long homeId) {
        this.homeId = homeId;
        return this;
    }
    public ThingBlueMeshActivatorBuilder setThingBlueMeshActivatorListener(IThingBlueMeshActivatorListener thingBlueMeshActivatorListener) {
        this.thingBlueMeshActivatorListener = thingBlueMeshActivatorListener;
        return this;
    }
}
