// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class CloudUrlBean {
    private Object appDomain;
    private String key;
    public String getKey() {
        return key;
    }
    public Object getAppDomain() {
        return appDomain;
    }
}
