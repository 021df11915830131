// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.event.type;

public class PanelDownloadEventModel {
    public Object getStatus() {
        return null;
    }
    public Object getProgress() {
        return null;
    }
    public Object getError() {
        return null;
    }
    public Object getErrorCode() {
        return null;
    }
    public PanelDownloadEventModel.DownloaderBean getDownloaderBean() {
        return null;
    }
    public static class DownloaderBean {
    }

}
