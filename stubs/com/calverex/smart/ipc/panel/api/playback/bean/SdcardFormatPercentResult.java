// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class SdcardFormatPercentResult {
    public int percent;
    public boolean success;
    public SdcardFormatPercentResult() {
    }
    public SdcardFormatPercentResult(boolean p0, Object p1) {
    }
}
