// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.builder;

import android.content.Context;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.ConnectResult;
import java.util.List;
import java.util.Map;

/** What one activation needs: the device found, the network and home it joins, and who hears the result. */
public class ThingDeviceActiveBuilder {
    public ThingDeviceActiveModeEnum activeModel;
    public ConnectResult connectResult;
    public Context context;
    public BlueMeshBean currentMeshBean;
    public String deviceName;
    public Map<String, Object> extensions;
    public String gwId;
    public HgwBean hgwBean;
    public String installCode;
    public List<ThingActivatorScanDeviceBean> lightningSearchBeans;
    public IThingDeviceActiveListener listener;
    public SetupPayload matterPayload;
    public List<ThingActivatorScanDeviceBean> meshSearchBeans;
    public String password;
    public String pid;
    /** The home the device joins. */
    public long relationId;
    public ScanDeviceBean scanDeviceBean;
    public Object securityConfig;
    public String ssid;
    public String subDevMac;
    public List<ThingActivatorScanDeviceBean> subSearchBeans;
    public ThingActivatorScanDeviceBean thingActivatorScanDeviceBean;
    /** Seconds. */
    public long timeOut;
    public String token;
    public String uuid;

    public ThingActivatorScanDeviceBean getThingActivatorScanDeviceBean() {
        return thingActivatorScanDeviceBean;
    }
}
