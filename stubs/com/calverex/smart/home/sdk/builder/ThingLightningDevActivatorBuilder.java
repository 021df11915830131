// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.home.sdk.bean.LightningSearchBean;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import java.util.List;

/** Settings of a LAN (lightning) device activation; the setters chain. */
public class ThingLightningDevActivatorBuilder {
    public List<LightningSearchBean> lightningSearchBeanList;
    public long timeOut;
    public String token;
    public IThingDevActivatorListener listener;

    public ThingLightningDevActivatorBuilder setLightningSearchBeanList(List<LightningSearchBean> lightningSearchBeanList) {
        this.lightningSearchBeanList = lightningSearchBeanList;
        return this;
    }
    public ThingLightningDevActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }
    public ThingLightningDevActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }
    public ThingLightningDevActivatorBuilder setListener(IThingDevActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
