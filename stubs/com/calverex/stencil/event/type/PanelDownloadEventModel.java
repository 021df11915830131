// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.event.type;

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;

public class PanelDownloadEventModel {
    public PlayBackDateBean.STATUS getStatus() {
        return null;
    }
    public int getProgress() {
        return 0;
    }
    public CharSequence getError() {
        return null;
    }
    public String getErrorCode() {
        return null;
    }
    public PanelDownloadEventModel.DownloaderBean getDownloaderBean() {
        return null;
    }
    public static class DownloaderBean {
        public String getDevId() {
            return null;
        }
        public Object getGroupId() {
            return null;
        }
        public Object getType() {
            return null;
        }
        public Object getFrom() {
            return null;
        }
    }

}
