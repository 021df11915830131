// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell.bean;

import android.graphics.drawable.Drawable;

public class VoiceTypeBean {
    private Drawable drawable;
    private int type;
    public VoiceTypeBean() {
    }
    public VoiceTypeBean(int p0) {
    }
    public int getType() {
        return type;
    }
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
