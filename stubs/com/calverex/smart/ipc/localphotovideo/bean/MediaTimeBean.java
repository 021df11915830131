// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.bean;

/** A section header (a day) in the local album list; its view type is 0. */
public class MediaTimeBean implements IMediaBean {
    public String title;

    @Override
    public int getItemType() {
        return 0;
    }
}
