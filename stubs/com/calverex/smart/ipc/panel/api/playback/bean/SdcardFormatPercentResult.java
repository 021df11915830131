// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** Progress of an SD card format: whether the query worked, and the percent done. */
public class SdcardFormatPercentResult {
    public int percent;
    public boolean success;
    public SdcardFormatPercentResult() {
    }
    public SdcardFormatPercentResult(boolean success, int percent) {
        this.success = success;
        this.percent = percent;
    }
}
