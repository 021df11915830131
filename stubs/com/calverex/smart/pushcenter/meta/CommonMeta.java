// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.meta;

import android.content.Intent;

import com.calverex.smart.pushcenter.bean.Media;

/** A parsed push message: its texts, its sound/shake and the page its tap opens. */
public class CommonMeta {
    private String title;
    private String content;
    private Media playMedia;
    private String messageId;
    private Intent intent;

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }
    public Media getPlayMedia() {
        return playMedia;
    }
    public String getMessageId() {
        return messageId;
    }
    public Intent getIntent() {
        return intent;
    }
}
