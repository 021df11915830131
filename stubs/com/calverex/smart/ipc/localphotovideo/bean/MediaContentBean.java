// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.bean;

/** One photo or video shown in the album pages; type is the adapter's TYPE_PHOTO/TYPE_VIDEO. */
public class MediaContentBean {
    public int type;
}
