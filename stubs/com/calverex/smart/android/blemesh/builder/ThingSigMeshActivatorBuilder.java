// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.blemesh.builder;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener;
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.sdk.bean.SigMeshBean;
import java.util.List;

/** Settings of a SIG mesh activation; the setters chain. Timeout in seconds. */
public class ThingSigMeshActivatorBuilder {
    public List<SearchDeviceBean> searchDeviceBeans;
    public SigMeshBean sigMeshBean;
    public int timeOut;
    public IThingBlueMeshActivatorListener thingBlueMeshActivatorListener;

    public ThingSigMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> searchDeviceBeans) {
        this.searchDeviceBeans = searchDeviceBeans;
        return this;
    }
    public ThingSigMeshActivatorBuilder setSigMeshBean(SigMeshBean sigMeshBean) {
        this.sigMeshBean = sigMeshBean;
        return this;
    }
    public ThingSigMeshActivatorBuilder setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }
    public ThingSigMeshActivatorBuilder setThingBlueMeshActivatorListener(IThingBlueMeshActivatorListener thingBlueMeshActivatorListener) {
        this.thingBlueMeshActivatorListener = thingBlueMeshActivatorListener;
        return this;
    }
}
