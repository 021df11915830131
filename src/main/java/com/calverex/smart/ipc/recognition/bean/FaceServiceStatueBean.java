package com.calverex.smart.ipc.recognition.bean;

/**
 * State of the face recognition value-added service of a device: the plan name, its end date (ms) and the served status.
 */
public class FaceServiceStatueBean {
    private String commodityName;
    private long gmtServedEnd;
    private String servedStatus;

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public long getGmtServedEnd() {
        return gmtServedEnd;
    }

    public void setGmtServedEnd(long gmtServedEnd) {
        this.gmtServedEnd = gmtServedEnd;
    }

    public String getServedStatus() {
        return servedStatus;
    }

    public void setServedStatus(String servedStatus) {
        this.servedStatus = servedStatus;
    }
}
