// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.builder;

import android.content.Context;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

/** Settings of a wired gateway activation; the setters chain. */
public class ThingGwActivatorBuilder {
    public Context context;
    public String token;
    public HgwBean hgwBean;
    public long timeOut;
    public IThingSmartActivatorListener listener;

    public ThingGwActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }
    public ThingGwActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }
    public ThingGwActivatorBuilder setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
        return this;
    }
    public ThingGwActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }
    public ThingGwActivatorBuilder setListener(IThingSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
