// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.event.type;

/**
 * Every getter returns a fixed 0 or null; DownloaderBean's fields keep their defaults.
 */
public class PanelDownloadEventModel {
    public int getStatus() {
        return 0;
    }
    public int getProgress() {
        return 0;
    }
    public String getError() {
        return null;
    }
    public String getErrorCode() {
        return null;
    }
    public PanelDownloadEventModel.DownloaderBean getDownloaderBean() {
        return null;
    }
    public static class DownloaderBean {
        private String devId;
        private int from;
        private long groupId;
        private int type;
        public String getDevId() {
            return devId;
        }
        public long getGroupId() {
            return groupId;
        }
        public int getType() {
            return type;
        }
        public int getFrom() {
            return from;
        }
    }

}
