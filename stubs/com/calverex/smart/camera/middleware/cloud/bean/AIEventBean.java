// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class AIEventBean {
    private String aiCode;
    private String aiCodeIcon;
    public String getAiCodeIcon() {
        return aiCodeIcon;
    }
    public String getAiCode() {
        return aiCode;
    }
}
