/*
 * Holds one sub-device's cover picture entry as returned by the cover request: picture URL, time,
 * device id, a decode type and a nested key holder. The key holder starts empty and is filled in
 * afterwards by the business layer.
 */
package com.calverex.smart.ipc.station.bean;

public class SubDeviceCoverBean {
    private String picUrl;
    private long time;
    private String devId;
    private EncryptionBean encryption;
    /**
     * A value of 1 marks the cover as encrypted, and only such beans get an EncryptionBean
     * attached.
     */
    private int decodeType;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public EncryptionBean getEncryption() {
        return encryption;
    }

    public void setEncryption(EncryptionBean encryption) {
        this.encryption = encryption;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public static class EncryptionBean {
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
