// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

/** A recorded piece in which the cloud's AI found something, with the code of what it found. */
public class AITimePieceBean extends TimePieceBean {
    private String aiCode;
    public String getAiCode() {
        return aiCode;
    }
}
