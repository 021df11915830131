/*
 * Mutable holder for a panel override's UiInfo, pid, version and i18n time. PanelBean copies these
 * fields in its constructor, so setters called afterwards do not reach an existing PanelBean. An
 * unset i18nTime stays 0.
 */
package com.calverex.smart.panelcaller.bean;

import com.calverex.smart.sdk.bean.UiInfo;

public class PanelUiBean {
    private UiInfo mUiInfo;
    private String pid, pidVer;
    private long i18nTime;

    public UiInfo getUiInfo() {
        return mUiInfo;
    }

    public void setUiInfo(UiInfo mUiInfo) {
        this.mUiInfo = mUiInfo;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public long getI18nTime() {
        return i18nTime;
    }

    public void setI18nTime(long i18nTime) {
        this.i18nTime = i18nTime;
    }

    public String getPidVer() {
        return pidVer;
    }

    public void setPidVer(String pidVer) {
        this.pidVer = pidVer;
    }
}
