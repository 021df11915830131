// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

public class ThingActivatorPauseStateBean {
    public ThingActivatorPauseStateBean() {
    }
    public ThingActivatorPauseStateBean(Object p0, Object p1, Object p2) {
    }
}
