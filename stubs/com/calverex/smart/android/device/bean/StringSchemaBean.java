// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class StringSchemaBean {
    private int maxlen;
    public int getMaxlen() {
        return maxlen;
    }
}
