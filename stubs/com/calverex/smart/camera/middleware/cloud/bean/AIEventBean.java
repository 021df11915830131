// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class AIEventBean {
    private String aiCode;
    private Object aiCodeIcon;
    public Object getAiCodeIcon() {
        return aiCodeIcon;
    }
    public String getAiCode() {
        return aiCode;
    }
}
