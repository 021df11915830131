/*
 * Pairs a device with an optional panel UI override. When a PanelUiBean is supplied, the reveal
 * methods return its pid, version, i18n time and UiInfo; otherwise they fall back to the device's
 * own product fields.
 */
package com.calverex.smart.panelcaller.bean;

import android.text.TextUtils;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;

public class PanelBean {
    private DeviceBean mDeviceBean;
    private UiInfo mUiInfo;
    private boolean isExtraPanelUi;
    private String pid, pidVer;
    private long i18nTime;

    public PanelBean(DeviceBean deviceBean, PanelUiBean panelUiBean) {
        this.mDeviceBean = deviceBean;
        // Fixed at construction, so a later setDeviceBean call never switches the source.
        this.isExtraPanelUi = null != panelUiBean;
        if (null != panelUiBean) {
            this.mUiInfo = panelUiBean.getUiInfo();
            this.i18nTime = panelUiBean.getI18nTime();
            this.pid = panelUiBean.getPid();
            this.pidVer = panelUiBean.getPidVer();
        }
    }

    public boolean deformPanelUiParams() {
        // True only for an override that lacks a UiInfo or has an empty pid. A plain device panel
        // always yields false.
        return isExtraPanelUi && (null == mUiInfo || TextUtils.isEmpty(pid));
    }

    //getter setter
    public void setDeviceBean(DeviceBean deviceBean) {
        this.mDeviceBean = deviceBean;
    }

    public DeviceBean getDeviceBean() {
        return mDeviceBean;
    }

    public UiInfo getUiInfo() {
        return mUiInfo;
    }

    public boolean isExtraPanelUi() {
        return isExtraPanelUi;
    }

    public String getPid() {
        return pid;
    }

    public String getPidVer() {
        return pidVer;
    }

    public long getI18nTime() {
        return i18nTime;
    }

    public long reveralI18nTime() {
        // In the device branch mDeviceBean must be non-null, or these getters throw
        // NullPointerException.
        return isExtraPanelUi() ? i18nTime : mDeviceBean.getI18nTime();
    }

    public String revealPver() {
        return isExtraPanelUi() ? pidVer : mDeviceBean.getProductVer();
    }

    public String revealPid() {
        return isExtraPanelUi() ? pid : mDeviceBean.getProductId();
    }

    public UiInfo revealUiInfo() {
        // Yields null when the device has no ProductBean.
        return isExtraPanelUi() ? mUiInfo : (null == mDeviceBean.getProductBean() ? null : mDeviceBean.getProductBean().getUiInfo());
    }
}
