/*
 * A plain holder with getters and setters; nothing is checked or converted, and each int field
 * reads 0 until it is set.
 */
package com.calverex.smart.ipc.station.bean;

import android.graphics.Bitmap;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.lang.ref.SoftReference;

/**
 * One sub-device row of the station list: the device, its cover snapshot path, the decrypted cover
 * kept softly, and its battery data points (-1 where the data point has no value).
 */
public class StationSubDeviceBean {
    private DeviceBean deviceBean;
    private String snapshot;
    /**
     * A SoftReference lets the garbage collector drop the bitmap under memory pressure, so get()
     * on it can return null and the cover must then be obtained again.
     */
    private SoftReference<Bitmap> coverSoftRef;
    private int electricValue;
    private int electricMode;
    private int electricReportCap;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    /**
     * Returns the reference itself, which is null if it was never set; this is separate from the
     * bitmap inside it, which may have been cleared.
     */
    public SoftReference<Bitmap> getCoverSoftRef() {
        return coverSoftRef;
    }

    public void setCoverSoftRef(SoftReference<Bitmap> coverSoftRef) {
        this.coverSoftRef = coverSoftRef;
    }

    public int getElectricValue() {
        return electricValue;
    }

    public void setElectricValue(int electricValue) {
        this.electricValue = electricValue;
    }

    public int getElectricMode() {
        return electricMode;
    }

    public void setElectricMode(int electricMode) {
        this.electricMode = electricMode;
    }

    public int getElectricReportCap() {
        return electricReportCap;
    }

    public void setElectricReportCap(int electricReportCap) {
        this.electricReportCap = electricReportCap;
    }
}
