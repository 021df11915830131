// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active.resumeactive;

public class ThingResumeActiveBuilder {
    public String pwd;
    public int resumeType;
    public String ssid;
    public String uuid;
}
