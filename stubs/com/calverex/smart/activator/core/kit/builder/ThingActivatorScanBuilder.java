// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.builder;

import android.content.Context;
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType;
import com.calverex.smart.android.ble.api.ScanType;
import java.util.List;

/** What a device scan looks for, for how long, and with which network credentials. */
public class ThingActivatorScanBuilder {
    public List<ThingActivatorScanType> scanTypeList;
    public List<ScanType> blueScanDeviceTypeList;
    public Context context;
    public long millisTimeout;
    public String ssid;
    public String pwd;
    public String token;
    public String gwId;
    public List<String> freePwdIdList;
    public List<String> lightningIdList;
    public List<String> gwRouterIdList;

    public ThingActivatorScanBuilder setScanTypeList(List<ThingActivatorScanType> scanTypeList) {
        this.scanTypeList = scanTypeList;
        return this;
    }
    public ThingActivatorScanBuilder setBlueScanDeviceTypeList(List<ScanType> blueScanDeviceTypeList) {
        this.blueScanDeviceTypeList = blueScanDeviceTypeList;
        return this;
    }
    public ThingActivatorScanBuilder setContext(Context context) {
        this.context = context;
        return this;
    }
    public ThingActivatorScanBuilder setMillisTimeOut(long millisTimeout) {
        this.millisTimeout = millisTimeout;
        return this;
    }
    public ThingActivatorScanBuilder setSSid(String ssid) {
        this.ssid = ssid;
        return this;
    }
    public ThingActivatorScanBuilder setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }
    public ThingActivatorScanBuilder setToken(String token) {
        this.token = token;
        return this;
    }
    public ThingActivatorScanBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }
    public ThingActivatorScanBuilder setFreePwdIdList(List<String> freePwdIdList) {
        this.freePwdIdList = freePwdIdList;
        return this;
    }
    public ThingActivatorScanBuilder setLightningIdList(List<String> lightningIdList) {
        this.lightningIdList = lightningIdList;
        return this;
    }
    public ThingActivatorScanBuilder setGwRouterIdList(List<String> gwRouterIdList) {
        this.gwRouterIdList = gwRouterIdList;
        return this;
    }
}
