// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.network.bean;

public class ApiResponeBean {
    public String getApi() {
        return null;
    }
    public Object getResult() {
        return null;
    }
}
