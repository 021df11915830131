// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.widget.exposure.api;

public class ItemViewReporterApi {
    public void reset() {
    }
    public void release() {
    }
    public void onResume() {
    }
    public void setResumeInterval(long p0) {
    }
    public void setTouchInterval(long p0) {
    }
    public boolean getViewPositionExposeCount(Integer p0) {
        return false;
    }
    public void setOnExposeCallback(OnExposeCallback p0) {
    }
}
