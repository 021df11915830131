package com.calverex.smart.camera.base.bean;

/**
 * Cloud service domain of one business area, as the cloud lists them; the camera pages use the one whose key is "ipc".
 */
public class CloudUrlBean {
    private String key;
    private String appDomain;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }
}
