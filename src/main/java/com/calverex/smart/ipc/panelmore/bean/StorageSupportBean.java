package com.calverex.smart.ipc.panelmore.bean;

/**
 * A storage a station can record to: its bit in the storage mode value and the name of the device holding it.
 */
public class StorageSupportBean {
    private int bitValue;
    private String devName;
    /** The bit's position in the storage mode value. */
    private int bitIndex;

    public StorageSupportBean(int bitIndex, String devName, int bitValue) {
        this.bitIndex = bitIndex;
        this.devName = devName;
        this.bitValue = bitValue;
    }

    @Override
    public String toString() {
        return "StorageSupportBean{bitIndex=" + bitIndex + ", devName='" + devName + "', bitValue=" + bitValue + "}";
    }

    public int getBitValue() {
        return bitValue;
    }

    public void setBitValue(int bitValue) {
        this.bitValue = bitValue;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
}
