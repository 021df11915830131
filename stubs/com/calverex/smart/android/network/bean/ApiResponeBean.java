// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.network.bean;

public class ApiResponeBean {
    private String api;
    private String result;
    public String getApi() {
        return api;
    }
    public String getResult() {
        return result;
    }
}
