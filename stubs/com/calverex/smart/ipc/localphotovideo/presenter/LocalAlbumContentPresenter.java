// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.presenter;

public class LocalAlbumContentPresenter implements IAlbumContentPresenter {
    public LocalAlbumContentPresenter() {
    }
    public LocalAlbumContentPresenter(Object p0, Object p1, Object p2, Object p3) {
    }
    public void loadOriginImg(Object p0, Object p1) {
    }
    public void cancelDownload() {
    }
}
