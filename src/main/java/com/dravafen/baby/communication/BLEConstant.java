package com.dravafen.baby.communication;

/**
 * 蓝牙广播中设备 uuid 的常量
 */
public class BLEConstant {
    /**
     * 广播 Service Data 所属的服务 UUID（与扫描过滤用的相同）
     */
    public static final String UUID_SERVICE = "0000CA20-0000-1000-8000-00805f9b34fb";
    /**
     * Service Data 中设备 uuid 的字节数（一个 128 位 UUID）
     */
    public static final int UUID_LENGTH = 16;
}
