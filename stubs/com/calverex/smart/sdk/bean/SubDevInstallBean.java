// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class SubDevInstallBean {
    public String installcode;
    public String mac;
    public Object manufaturer_info;
}
