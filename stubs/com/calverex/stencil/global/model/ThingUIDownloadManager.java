// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.global.model;

import com.calverex.smart.sdk.bean.DeviceBean;

public class ThingUIDownloadManager {
    public static ThingUIDownloadManager getInstance() {
        return null;
    }
    public void startDownloader(DeviceBean p0, long p1, int p2, String p3, String p4) {
    }
    public void startDownloader(String p0, long p1, int p2, String p3, String p4, String p5, String p6, Object p7) {
    }
    public void startDownloader(int p0, String p1, String p2, String p3, String p4, Object p5) {
    }
}
