/*
 * Static lookup from integer codes reported while a station joins a network to symbolic name
 * strings. A static initializer fills it once, when the class loads. Keys fall in three bands: 1–6
 * for connection stages, 0x11–0x27 for Wi-Fi reason codes, and 96–101 for further Wi-Fi failures.
 * The gaps between the bands hold no entries.
 */
package com.dravafen.baby.dfu;

import java.util.HashMap;
import java.util.Map;

/**
 * 基座配网的错误码
 */
public class StationErrorCodeMap {

    /**
     * The reference is final but the HashMap itself is mutable and public, so any caller can still
     * add or replace entries. Codes with no entry make get return null, so callers need to handle
     * unknown codes. Hex and decimal literals share one key space: 0x11 is key 17.
     */
    public final static Map<Integer,String> STATION_PAIR_ERROR = new HashMap<Integer, String>();
    static {
        // Codes 1 to 6 describe connection stages and include success results (3 and 5), so not
        // every key in this map marks an error.
        STATION_PAIR_ERROR.put(1,"BLUFI_ON_CONN_START");//开始连接
        STATION_PAIR_ERROR.put(2,"BLUFI_WIFI_CONN_FAIL");//wifi 连接失败
        STATION_PAIR_ERROR.put(3,"BLUFI_WIFI_CONN_SUCCESS");//wifi 连接成功
        STATION_PAIR_ERROR.put(4,"BLUFI_MQTT_CONN_FAIL");//mqtt 连接失败
        STATION_PAIR_ERROR.put(5,"BLUFI_MQTT_CONN_SUCCESS");//MQTT连接成功
        STATION_PAIR_ERROR.put(6,"BLUFI_WIFI_GOTIP_FAIL");//wifi 获取到IP 失败
        /*  WIFI错误码日志 */
        STATION_PAIR_ERROR.put(0x11, "WIFI_REASON_UNSPECIFIED");//未指定的原因
        // From here through 0x27 (decimal 39), the keys rise by one with no gap, continuing from
        // 0x11 (decimal 17) on the line above.
        STATION_PAIR_ERROR.put(0x12, "WIFI_REASON_AUTH_EXPIRE");//身份验证超时
        STATION_PAIR_ERROR.put(0x13, "WIFI_REASON_AUTH_LEAVE");//正在离开,因为站已经离开。
        STATION_PAIR_ERROR.put(0x14, "WIFI_REASON_ASSOC_EXPIRE");//断开超时,因为提供的站已经断开
        STATION_PAIR_ERROR.put(0x15, "WIFI_REASON_ASSOC_TOOMANY");//AP没有足够的容量来处理另一个关联的站
        STATION_PAIR_ERROR.put(0x16, "WIFI_REASON_NOT_AUTHED");//类2帧是从未通过身份验证的站发送的
        STATION_PAIR_ERROR.put(0x17, "WIFI_REASON_NOT_ASSOCED");//类3帧是从未关联的站发送的
        STATION_PAIR_ERROR.put(0x18, "WIFI_REASON_ASSOC_LEAVE");//断开超时，因为目的地已经离开
        STATION_PAIR_ERROR.put(0x19, "WIFI_REASON_ASSOC_NOT_AUTHED");//断开关联超时，因为尚未进行身份验证或关联
        STATION_PAIR_ERROR.put(0x1a, "WIFI_REASON_DISASSOC_PWRCAP_BAD");//断开功率能力值超时，因为不能接受支持的功率能力元素
        STATION_PAIR_ERROR.put(0x1b, "IFI_REASON_DISASSOC_SUPCHAN_BAD");//断开频道期望值超时，因为频道不能被接受
        STATION_PAIR_ERROR.put(0x1c, "WIFI_REASON_IE_INVALID");//RSN IE有无效的字段
        STATION_PAIR_ERROR.put(0x1d, "WIFI_REASON_MIC_FAILURE");//MIC无效
        STATION_PAIR_ERROR.put(0x1e, "WIFI_REASON_4WAY_HANDSHAKE_TIMEOUT");//4次握手超时
        STATION_PAIR_ERROR.put(0x1f, "WIFI_REASON_GROUP_KEY_UPDATE_TIMEOUT");//组密钥握手超时
        STATION_PAIR_ERROR.put(0x20, "WIFI_REASON_IE_IN_4WAY_DIFFERS");//在4-Way握手中，IE与（Re）关联请求/响应中的不同
        STATION_PAIR_ERROR.put(0x21, "WIFI_REASON_GROUP_CIPHER_INVALID");//无效组密码
        STATION_PAIR_ERROR.put(0x22, "WIFI_REASON_PAIRWISE_CIPHER_INVALID");//无效的配对密码
        STATION_PAIR_ERROR.put(0x23, "WIFI_REASON_AKMP_INVALID");//无效AKMP
        STATION_PAIR_ERROR.put(0x24, "WIFI_REASON_UNSUPP_RSN_IE_VERSION");//不支持了RSN IE版本
        STATION_PAIR_ERROR.put(0x25, "WIFI_REASON_INVALID_RSN_IE_CAP");//无效的RSN IE字段
        STATION_PAIR_ERROR.put(0x26, "WIFI_REASON_802_1X_AUTH_FAILED");//802.1x认证失败
        STATION_PAIR_ERROR.put(0x27, "WIFI_REASON_CIPHER_SUITE_REJECTED");//密码套件策略被拒绝

        // This band restarts at decimal 96 and runs to 101, leaving 40–95 unmapped. A lookup of
        // 50, for example, returns null.
        STATION_PAIR_ERROR.put(96, "WIFI_REASON_BEACON_TIMEOUT");//信标超时
        STATION_PAIR_ERROR.put(97, "WIFI_REASON_NO_AP_FOUND");//找不到ap
        STATION_PAIR_ERROR.put(98, "WIFI_REASON_AUTH_FAIL");//身份验证失败
        STATION_PAIR_ERROR.put(99, "WIFI_REASON_ASSOC_FAIL");//（重）关联失败
        STATION_PAIR_ERROR.put(100, "WIFI_REASON_HANDSHAKE_TIMEOUT");//4次握手超时
        STATION_PAIR_ERROR.put(101, "WIFI_REASON_CONNECTION_FAIL");//WIFI连接失败
    }

}
