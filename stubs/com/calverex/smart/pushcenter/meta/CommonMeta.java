// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.meta;

import android.content.Intent;

public class CommonMeta {
    public void setIntent(Intent p0) {
    }
    public String getTitle() {
        return null;
    }
    public String getContent() {
        return null;
    }
    public Object getPlayMedia() {
        return null;
    }
    public Object getMessageId() {
        return null;
    }
    public int getIntent() {
        return 0;
    }
}
