/*
 * Integer codes for device kinds, 0 to 13 at top level, with two nested classes that hold separate
 * subtype code ranges. One switch-based check groups three of the top-level codes. Codes 10 and 11
 * are deprecated but still defined, so those numbers stay in use by these constants.
 */
package com.dravafen.baby.device.constant;

/**
 * 统一的设备类型
 */
public class DeviceType {
    /**
     * 基座
     */
    public static final int DEVICE_STATION = 0;

    /**
     * 婴儿
     */
    public static final int DEVICE_BABY = 1;

    /**
     * 摄像头
     */
    public static final int DEVICE_VIDEO = 2;

    /**
     * 360度摄像头
     */
    public static final int DEVICE_VIDEO_360 = 3;
    /**
     * 窗磁
     */
    public static final int DEVICE_WINDOW = 4;

    /**
     * 烟雾探测
     */
    public static final int DEVICE_SMOKE = 5;

    /**
     * 婴儿测温
     */
    public static final int DEVICE_FEVER = 6;

    /**
     * 婴儿体重
     */
    public static final int DEVICE_BABY_SCALE = 7;

    /**
     * 无线WIFI摄像头
     */
    public static final int DEVICE_CAMERA_WIRELESS = 8;

    /**
     * 额温枪
     */
    public static final int DEVICE_FOREHEAD_THERMOMETER = 9;

    /** 套装（实际上为基座+睡眠脚带） */
    @Deprecated
    public static final int DEVICE_BUNDLE = 10;

    /** 智能通用插座 */
    @Deprecated
    public static final int DEVICE_PLUG = 11;

    /** 智能排插 */
    public static final int DEVICE_POWER_STRIP = 12;

    /** 睡眠脚带 */
    public static final int DEVICE_SOCK = 13;

    /**
     * 涂鸦设备
     */
    public static class TuyaDeviceSubtype {
        /** 卡片云台摄像头200万像素 */
        public static final int DEVICE_CARD_VIDEO_HD = 0xc9;
        /** 卡片云台摄像头500万像素 */
        public static final int DEVICE_CARD_VIDEO_HD2 = 0xca;
        /** 卡片枪机摄像头200万像素 */
        public static final int DEVICE_CARD_VIDEO_TILT = 0x12d;
        /** 卡片枪机摄像头500万像素 */
        public static final int DEVICE_CARD_VIDEO_TILT2 = 0x12e;
        /** 无线摄像头200万像素 */
        public static final int DEVICE_WIRELESS_VIDEO_01 = 0x321;
        /** 无线摄像头500万像素 */
        public static final int DEVICE_WIRELESS_VIDEO_02 = 0x322;
    }

    /**
     * Subtype codes 0x65 to 0x67 (decimal 101 to 103). They lie outside the 0–13 top-level range,
     * so isVideoCamera returns false for each of them.
     */
    public static class DravafenDeviceSubtype {
        /** 母婴宝宝 */
        public static final int BABY = 0x65;
        /** 母婴宝宝LITE */
        public static final int BABY_LITE = 0x66;
        /** 母婴宝宝4代 */
        public static final int BABY4 = 0x67;
    }

    /**
     * Returns true only for DEVICE_VIDEO (2), DEVICE_VIDEO_360 (3) and DEVICE_CAMERA_WIRELESS (8).
     * Every other value falls to default and yields false, including every TuyaDeviceSubtype code;
     * for example 0xc9 is 201, which matches no case.
     */
    public static boolean isVideoCamera(int subtype) {
        switch (subtype) {
            case DEVICE_VIDEO:
            case DEVICE_VIDEO_360:
            case DEVICE_CAMERA_WIRELESS:
                return true;
            default:
                return false;
        }
    }
}
