// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.bean;

/** A photo or video file of the camera's local album, with the state of its thumbnail. */
public class LocalAlbumBean extends MediaContentBean implements IMediaBean {
    public String filename;
    public boolean isSelect;
    public boolean isVideo;
    public ThumbnailStatus status;
    public String thumbnailName;

    @Override
    public int getItemType() {
        return type;
    }
}
