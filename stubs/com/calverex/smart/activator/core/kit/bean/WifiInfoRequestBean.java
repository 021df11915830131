// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

public class WifiInfoRequestBean {
    public int size;
    public long timeout;
    public String uuid;
}
