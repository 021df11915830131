// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

/**
 * How a local recording is kept when it stops: whether it also goes to the phone's album.
 */
public class IPCRecordConfig {
    private boolean saveToAlbum;

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }
}
