// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.bean;

public class LocalAlbumBean {
    public String filename;
    public boolean isSelect;
    public boolean isVideo;
    public int status;
    public String thumbnailName;
    public int type;
}
