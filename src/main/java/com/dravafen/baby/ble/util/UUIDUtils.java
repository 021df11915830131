package com.dravafen.baby.ble.util;

import java.util.UUID;

/**
 * UUID 相关转换的工具类。
 */
public class UUIDUtils {
    /**
     * 蓝牙官方的基础UUID
     */
    private static final String BASE_UUID_STR = "00000000-0000-1000-8000-00805F9B34FB";
    /**
     * 蓝牙官方的设备信息服务，Service前缀
     */
    public static final String DEVICE_SERVICE_UUID_PREFIX = "180A";
    /**
     * 设备信息，制造商字段
     */
    public static final String DEVICE_SERVICE_CHARACTERISTIC_UUID_MANUFACTURE = "2A29";
    /**
     * 设备信息，固件字段
     */
    public static final String DEVICE_SERVICE_CHARACTERISTIC_UUID_FIRMWARE = "2A26";
    /**
     * 设备信息，软件版本字段
     */
    public static final String DEVICE_SERVICE_CHARACTERISTIC_UUID_SOFTWARE = "2A28";
    /**
     * 设备信息，硬件信息字段
     */
    public static final String DEVICE_SERVICE_CHARACTERISTIC_UUID_HARDWARE = "2A27";
    /**
     * 设备的拓展数据信息特征值UUID类似服务 A899FFA0-B5A3-F393-E0A9-E50E24DCCA9E
     */
    public static final String PRIMARY_SERVICE_SIGN = "0000ffa0";
    /**
     * Lowercased to match the lowercase hex that UUID.toString() produces.
     */
    public static final String DEVICE_BABY_PRIMARY_SERVICE_UUID_PREFIX = "A899FFA0-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase();
    public static final String DEVICE_BABY_PRIMARY_SERVICE_NOTIFY_PREFIX = "A899FFA2-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase();
    public static final String DEVICE_WRITE_CHARACTERISTIC_UUID_PREFIX = "A899FFA1-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase();

    /**
     * BLE 设备，广播的前缀UUID (位于 Service Data 字段中)
     */
    public static final String DEVICE_AD_SERVICE_UUID = "0000CA20-0000-1000-8000-00805f9b34fb";
    /**
     * BLE 设备
     */
    public static final String DEVICE_BABY_PRIMARY_SERVICE_UUID = "0000ffa0-0000-1000-8000-00805f9b34fb";
    /**
     * Exactly 23 characters, the part getCharacteristicByPrimaryService takes from the prefix.
     */
    public static final String DEVICE_BLE_BABY_PRIMARY_SERVICE_UUID_PREFIX = "0102CA20-9E06-A079-2E3F";
    /**
     * BLE 实时数据上传
     */

    public static final String DEVICE_BLE_REALTIME_DATA_CHARACTERISTIC_UUID_PREFIX = "01021922-9E06-A079-2E3F";
    /**
     * BLE 操作命令下发
     */
    public static final String DEVICE_BLE_DATA_GUIDE_CHARACTERISTIC_UUID_PREFIX = "01021923-9E06-A079-2E3F";
    /**
     * BLE 训练数据上传
     */
    public static final String DEVICE_BLE_LEANING_CHARACTERISTIC_UUID_PREFIX = "01021925-9E06-A079-2E3F";
    /**
     * BLE 注册数据下发
     */
    public static final String DEVICE_BLE_REGISTER_CHARACTERISTIC_UUID_PREFIX = "01021921-9E06-A079-2E3F";


    /**
     * 根据 Primary Service 的前缀，和配对的特征值UUID ，创建完整的特征值
     *
     * @param primaryServicePrefix Primary Service 的前缀
     * @param targetCharacteristic 配对的特征值UUID，取其第23位之后的部分
     * @return 完整的特征值UUID
     */
    public static UUID getCharacteristicByPrimaryService(String primaryServicePrefix, UUID targetCharacteristic) {
        // Keeps the first 23 characters from the prefix and the last 12 hex digits from the
        // target. The target's string from index 23 is "-" plus those digits. So the prefix must
        // be exactly 23 characters, like "01021922-9E06-A079-2E3F"; any other length makes
        // fromString reject the result or give a different UUID.
        return UUID.fromString(primaryServicePrefix + targetCharacteristic.toString().substring(23));
    }

    /**
     * 判断 UUID 第4位起是否为设备信息服务的前缀
     *
     * @param charId 特征值的UUID
     * @return 是否为设备信息服务
     */
    public static boolean isDeviceInfoService(String charId) {
        // Skips the first four characters, so "0000180a-..." gives "180A-..." and matches. Throws
        // on null or on ids shorter than four characters.
        return charId.toUpperCase().substring(4).startsWith(DEVICE_SERVICE_UUID_PREFIX);
    }

    /**
     * 判断是否为婴幼儿相关的数据
     *
     * @param charId 服务的UUID
     * @return 是否以婴幼儿主服务前缀开头
     */
    public static boolean isBabyService(String charId) {
        // Upper-cased because the prefix constant is upper-case while UUID.toString() is
        // lower-case.
        return charId.toUpperCase().startsWith(UUIDUtils.DEVICE_BLE_BABY_PRIMARY_SERVICE_UUID_PREFIX);
    }

    /**
     * 根据蓝牙设备 UUID ，获取生成的 UUID 对象，使用蓝牙官方提供的基础 UUID
     *
     * @param charId 16位的ID
     * @return UUID 完整的UUID对象
     */
    public static UUID getDeviceCharatersiticUUIDByID(String charId) {
       // Expects four hex digits: "2A29" gives "00002A29-0000-1000-8000-00805F9B34FB".
       return UUID.fromString("0000" + charId + "-0000-1000-8000-00805F9B34FB");
    }

}
