// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.hardware.bean;

public class HgwBean {
    private String version;
    private String gwId;
    public String getGwId() {
        return gwId;
    }
    public String getVersion() {
        return version;
    }
}
