// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.user.bean;

public class CommonConfigBean {
    public String getToco_transfer_guide() {
        return null;
    }
}
