// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.presenter;

public class LocalAlbumPresenter {
    public LocalAlbumPresenter() {
    }
    public LocalAlbumPresenter(Object p0, Object p1, Object p2, Object p3) {
    }
    public void checkState() {
    }
    public void pause() {
    }
    public boolean hasSelectFiles() {
        return false;
    }
    public void showThumbnails(Object p0, Object p1) {
    }
    public void getAllFiles() {
    }
    public void deleteFiles() {
    }
    public Object reconnect() {
        return null;
    }
    public void onDestroy() {
    }
}
