// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class AITimePieceBean {
    private String aiCode;
    public String getAiCode() {
        return aiCode;
    }
}
