// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.user.bean;

public class CommonConfigBean {
    private String toco_transfer_guide;
    public String getToco_transfer_guide() {
        return toco_transfer_guide;
    }
}
