// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

public class LightningSearchBean {
    public String uuid;
    public String pid;
}
