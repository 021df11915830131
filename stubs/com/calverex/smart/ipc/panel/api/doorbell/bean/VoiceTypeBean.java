// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell.bean;

import android.graphics.drawable.Drawable;

public class VoiceTypeBean {
    public VoiceTypeBean() {
    }
    public VoiceTypeBean(int p0) {
    }
    public int getType() {
        return 0;
    }
    public void setDrawable(Drawable p0) {
    }
}
