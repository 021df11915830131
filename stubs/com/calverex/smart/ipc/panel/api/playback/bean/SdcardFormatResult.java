// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** Outcome of formatting the SD card: whether it worked, and the error message when not. */
public class SdcardFormatResult {
    public String error;
    public boolean success;
    public SdcardFormatResult() {
    }
    public SdcardFormatResult(boolean success, String error) {
        this.success = success;
        this.error = error;
    }
}
