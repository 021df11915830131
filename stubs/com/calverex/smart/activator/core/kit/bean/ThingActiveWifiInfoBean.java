// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

public class ThingActiveWifiInfoBean {
    public ThingActiveWifiInfoBean() {
    }
    public ThingActiveWifiInfoBean(Object p0, Object p1, Object p2) {
    }
}
