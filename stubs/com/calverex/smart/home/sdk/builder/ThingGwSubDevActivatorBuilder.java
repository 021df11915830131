// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.SubDevInstallBean;
import java.util.List;
import java.util.Map;

/** Settings of a search for a gateway's sub-devices; the setters chain. */
public class ThingGwSubDevActivatorBuilder {
    public String devId;
    public long timeOut;
    public Map<String, Object> extensions;
    public IThingSmartActivatorListener listener;
    public String reqType;
    public int type;
    public List<SubDevInstallBean> subInstallCodes;

    public ThingGwSubDevActivatorBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }
    public ThingGwSubDevActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }
    public ThingGwSubDevActivatorBuilder setExtensions(Map<String, Object> extensions) {
        this.extensions = extensions;
        return this;
    }
    public ThingGwSubDevActivatorBuilder setReqType(String reqType) {
        this.reqType = reqType;
        return this;
    }
    public ThingGwSubDevActivatorBuilder setType(int type) {
        this.type = type;
        return this;
    }
    public ThingGwSubDevActivatorBuilder setSubInstallCodes(List<SubDevInstallBean> subInstallCodes) {
        this.subInstallCodes = subInstallCodes;
        return this;
    }
    public ThingGwSubDevActivatorBuilder setListener(IThingSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
