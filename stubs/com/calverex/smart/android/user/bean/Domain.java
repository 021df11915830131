// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.user.bean;

public class Domain {
    private String regionCode;
    public String getRegionCode() {
        return regionCode;
    }
}
