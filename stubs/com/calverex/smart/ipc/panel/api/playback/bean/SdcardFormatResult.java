// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class SdcardFormatResult {
    public String error;
    public boolean success;
    public SdcardFormatResult() {
    }
    public SdcardFormatResult(Object p0, Object p1) {
    }
}
