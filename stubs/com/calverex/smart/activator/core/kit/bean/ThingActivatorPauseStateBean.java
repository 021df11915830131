// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

/** The configuration stage a device paused at, and its status there. */
public class ThingActivatorPauseStateBean {
    public String uuid;
    public int configStage;
    public int status;

    public ThingActivatorPauseStateBean() {
    }
    public ThingActivatorPauseStateBean(String uuid, int configStage, int status) {
        this.uuid = uuid;
        this.configStage = configStage;
        this.status = status;
    }
}
