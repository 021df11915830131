/*
 * Turns device, alert, thermometer, battery and Bluetooth signal values into drawable or string
 * resource ids for the UI, through one lazily created shared instance. Most methods are pure
 * lookups from numeric or text codes. A few read live state: the breath-icon and client-id lookups
 * query DeviceModel, the BLE alert text methods resolve strings through AppContext, and region or
 * language checks go through LanguageActivity. getDeviceIconByClientId finds the device and then
 * hands its fields to getDeviceIconByDeviceInfo; no other state is kept between calls.
 */
package com.dravafen.baby.utils

import android.text.TextUtils
import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.DeviceModel
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The two override members satisfy AppDelegate; every other method is called directly on the
 * shared instance.
 */
class ResourceUtil: AppDelegate {

    private val TAG = "ResourceUtil"

    companion object {
        /**
         * Renaming the JVM getter to instance() keeps it from clashing with the getInstance()
         * function below, which would otherwise have the same JVM signature.
         */
        @get:JvmName("instance")
        val instance: ResourceUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ResourceUtil()
        }
        // Callers of both languages ask for it as getInstance().
        fun getInstance(): ResourceUtil = instance
    }

    override fun isFDAPre(): Boolean = LanguageActivity.isFDAPre()

    /**
     * An empty devId skips the device lookup: pageType 5 gets the slow fever icon and every other
     * pageType gets the gray fever icon. Otherwise the device is classified into an area (see
     * below), and pageType together with area picks the icon.
     */
    override fun getBreathResIdInNoticeFragment(devId: String?, pageType: Int, deviceType: Int, subType: Int): Int {
        if (TextUtils.isEmpty(devId) && pageType == 5) {
            return R.mipmap.ic_movement_slow_fever
        }
        if (TextUtils.isEmpty(devId)) {
            return R.mipmap.ic_alarm_fever_movement_gray
        }
        val device = DeviceModel.getInstance().getDeviceByDevId(devId)

        var deviceArea = -1  //0：FDA区域 1：非FDA区域 2：固件4.x 3:fever q1
        // Type 6 is tested before firmware, so a type 6 device with firmware "4.x" still gets area
        // 3.
        if (device != null && device.type == 6) {
            deviceArea = 3
        } else if (device != null && !device.firmware_ver.isNullOrEmpty() && device.firmware_ver.startsWith("4.")) {
            deviceArea = 2
        } else if (device != null) {
            // A found device that is neither type 6 nor on 4.x firmware gets 0 or 1 from the
            // region flags; areas 0 and 1 map to the same icon in every pageType branch below.
            deviceArea = if (LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre()) 0 else 1
        }

        if (deviceArea == -1) { //找不到设备时按传入的类型判断
            // deviceType 6 is checked before subType, so deviceType 6 with subType 102 still gives
            // area 3.
            if (deviceType == 6) {
                deviceArea = 3
            } else if (subType == 102) {
                deviceArea = 2
            }
        }

        // Defaulting to 0 makes unknown devices use the standard breathing icons. For example,
        // devId "abc" not found, deviceType 1, subType 101 gives area 0, and pageType 1 then
        // returns ic_alarm_breathing_white.
        if (deviceArea == -1){
            deviceArea = 0
        }
        // pageType chooses the icon family and deviceArea the variant; pageType 4 differs from 5
        // only for area 2. A pageType outside 0 to 5 returns the gray_02 breathing icon whatever
        // the area.
        return when (pageType) {
            0,
            2 -> {
                when (deviceArea) {
                    0,1 -> R.mipmap.ic_alarm_breathing_gray
                    2 -> R.mipmap.ic_alarm_breathing_fda_gray
                    3 -> R.mipmap.ic_alarm_fever_movement_gray
                    else -> R.mipmap.ic_alarm_breathing_gray
                }
            }
            1 -> {
                when (deviceArea) {
                    0, 1 -> R.mipmap.ic_alarm_breathing_white
                    2 ->  R.mipmap.ic_alarm_breathing_fda_white
                    3 -> R.mipmap.ic_alarm_fever_movement_white
                    else -> R.mipmap.ic_alarm_breathing_white
                }
            }
            5  -> {
                when (deviceArea) {
                    0,1 -> R.mipmap.ic_breath_slow
                    2 ->  R.mipmap.ic_breath_slow_fda
                    3 -> R.mipmap.ic_movement_slow_fever
                    else -> R.mipmap.ic_breath_slow
                }
            }
            4 -> {
                when (deviceArea) {
                    0, 1 -> R.mipmap.ic_breath_slow
                    2 ->  R.mipmap.ic_active_red_foot
                    3 ->  R.mipmap.ic_movement_slow_fever
                    else -> R.mipmap.ic_breath_slow
                }
            }
            3 -> {
                when (deviceArea) {
                    0, 1 -> R.mipmap.ic_breathing_blue_68
                    2 ->  R.mipmap.ic_breath_slow_fda_gray
                    3 -> R.mipmap.ic_alarm_fever_movement_gray_02
                    else -> R.mipmap.ic_alarm_breathing_gray_02
                }
            }
            else -> {
                R.mipmap.ic_alarm_breathing_gray_02
            }
        }
    }

    /**
     * An unknown clientId yields the default baby icon; otherwise the device's type, sub_type and
     * isBabyLite flag decide the icon.
     */
    fun getDeviceIconByClientId(clientId: String): Int {
        val device = DeviceModel.getInstance().getDeviceByClientId(clientId)
                ?: return R.mipmap.ic_baby
        return getDeviceIconByDeviceInfo(deviceType = device.type, deviceSubType = device.sub_type, isBabyLite = device.isBabyLite)
    }


    /**
     * Maps a BLE alert mode code to its title string; any mode not listed falls back to the
     * generic baby_alerts text.
     */
    fun getBleAlertTitle(mode: Int): String {
        val currentDevice = BabyModel.getInstance().bleDevice
        currentDevice?.type
        val strResId = when (mode) {
            4 -> R.string.push_alarm_type_5
            3 -> R.string.push_alarm_type_4
            2 -> R.string.push_alarm_type_3
            8 -> R.string.push_alarm_type_2
            9 -> R.string.push_alarm_type_1
            7 -> R.string.push_alarm_type_6
            10 -> R.string.push_alarm_type_7
            11 -> R.string.push_alarm_type_8
            65 -> R.string.adjust_posture_notification_title
            66 -> R.string.breathing_detected
            48 -> R.string.push_alarm_type_48
            51 -> R.string.push_alarm_type_51
            64 -> R.string.push_alarm_type_64
            80 -> R.string.push_alarm_type_80
            else -> R.string.baby_alerts
        }
        return AppContext.appContext.getString(strResId)
    }

    /**
     * Uses the same mode codes as getBleAlertTitle but picks message strings; unlisted modes
     * return baby_alerts, the same text as the title fallback.
     */
    fun getBleAlertContent(mode: Int, nickname: String): String {
        val currentDevice = BabyModel.getInstance().bleDevice
        currentDevice?.type
        val strResId = when (mode) {
            4 -> R.string.push_alarm_msg_5
            3 -> R.string.push_alarm_msg_4
            2 -> R.string.push_alarm_msg_3
            8 -> R.string.push_alarm_msg_2
            9 -> R.string.push_alarm_msg_1
            7 -> R.string.push_alarm_msg_6
            10 -> R.string.push_alarm_msg_7
            11 -> R.string.push_alarm_msg_8
            65 -> R.string.adjust_posture_content
            66 -> R.string.child_breathing_is_being_awakened
            48 -> R.string.push_alarm_msg_48
            51 -> R.string.push_alarm_msg_51
            64 -> R.string.push_alarm_msg_64
            80 -> R.string.push_alarm_msg_80
            else -> R.string.baby_alerts
        }

        val msg = AppContext.appContext.getString(strResId)
        // Only a message containing %s is formatted with the nickname; a message without the
        // placeholder is returned unchanged.
        return if (msg.contains("%s")) {
            String.format(AppContext.appContext.getString(strResId), nickname)
        } else {
            AppContext.appContext.getString(strResId)
        }
    }

    /**
     * A null or unrecognised mode falls back to the child icon.
     */
    fun getThermometerTempIconByMode(mode: String?): Int {
        return when (mode) {
            "ear" -> R.mipmap.ic_temp_mode_ear
            "child" -> R.mipmap.ic_temp_mode_child
            "adult" -> R.mipmap.ic_temp_mode_adult
            "object" -> R.mipmap.ic_temp_mode_object
            else -> R.mipmap.ic_temp_mode_child
        }
    }

    //温度以0.1度为单位，华氏先换算成摄氏
    fun getThermometerDescByTemp(temp: Int, unit: String): String {
        var celsius = temp
        // The unit check ignores case and only looks for an F anywhere, so "F", "f" and "°F" all
        // count as Fahrenheit.
        if (unit.uppercase(Locale.ROOT).contains("F")) {
            // Subtracting 320 removes 32.0 °F in tenths before dividing by 1.8, and the result is
            // rounded. For example, 986 (98.6 °F) gives 666 / 1.8 = 370, which falls in the normal
            // band.
            celsius = ((temp - 320) / 1.8).roundToInt()
        }
        // Each bound is exclusive and checked in order: below 35.0 is low, 35.0 to 37.4 normal,
        // 37.5 to 37.9 mild, 38.0 to 38.9 moderate, and 39.0 or more high. For example, 380 is not
        // below 380, so it is a moderate fever.
        return when {
            celsius < 350 -> AppContext.appContext.getString(R.string.low)
            celsius < 375 ->  AppContext.appContext.getString(R.string.normal)
            celsius < 380 ->  AppContext.appContext.getString(R.string.mild_fever)
            celsius < 390 ->  AppContext.appContext.getString(R.string.moderate_fever)
            else -> AppContext.appContext.getString(R.string.high_fever)
        }
    }


    /**
     * Languages are tested in order; Spanish and German use a colon form, and any language not
     * matched uses the English possessive.
     */
    fun formatObjectBelong(peopleName: String?, objectName: String?): String {
        return when {
            LanguageActivity.isEnglishVersion() -> "${peopleName}'s $objectName"
            LanguageActivity.isChinessVersion() -> "${peopleName}的$objectName"
            LanguageActivity.isJapanVersion() -> "${peopleName}の$objectName"
            LanguageActivity.isEsVersion() || LanguageActivity.isDeVersion() -> "${peopleName}: $objectName"
            else -> "${peopleName}'s $objectName"
        }
    }





    /**
     * A device that is not connected always shows the unconnected icon. When connected, -60
     * matches the first range, so it shows as good. Values above 0 reach the else branch, where
     * the reading is logged and the unconnected icon is kept.
     */
    fun getBleSignalIconByLevel(blSignal: Int, isConnected: Boolean): Int {
        var iconRes = R.mipmap.ic_bl_unconnected
        if (isConnected) {
            if (blSignal in -60..0) {
                iconRes = R.mipmap.ic_bl_signal_good
            } else if (blSignal in -93..-60) {
                iconRes = R.mipmap.ic_bl_signal_normal
            } else if (blSignal < -93) {
                iconRes = R.mipmap.ic_bl_signal_weak
            } else {
                Log.i(TAG, "updateBLStatus: 蓝牙信号异常$blSignal")
            }
        }
        return iconRes
    }

    //1~10% 11~25% 26~50% 51~75% 其余用满电图标
    fun getBatteryIconByLevel(batteryPercent: Long, isConnected: Boolean, isCharging: Boolean): Int {
        // A level of 0, a negative level or anything above 75 gets the full icon, or the plain
        // offline icon when disconnected. The charging flag is only consulted while connected.
        return if (isConnected) {
            if (isCharging) {
                when (batteryPercent) {
                    in 1L..10L -> R.mipmap.ic_new_battery_10_charging
                    in 11L..25L -> R.mipmap.ic_new_battery_25_charging
                    in 26L..50L -> R.mipmap.ic_new_battery_50_charging
                    in 51L..75L -> R.mipmap.ic_new_battery_75_charging
                    else -> R.mipmap.ic_new_battery_100_charging
                }
            } else {
                when (batteryPercent) {
                    in 1L..10L -> R.mipmap.ic_new_battery_10
                    in 11L..25L -> R.mipmap.ic_new_battery_25
                    in 26L..50L -> R.mipmap.ic_new_battery_50
                    in 51L..75L -> R.mipmap.ic_new_battery_75
                    else -> R.mipmap.ic_new_battery_100
                }
            }
        } else {
            when (batteryPercent) {
                in  1L..10L  -> R.mipmap.ic_new_battery_offline_10
                in  11L..25L -> R.mipmap.ic_new_battery_offline_25
                in  26L..50L -> R.mipmap.ic_new_battery_offline_50
                in  51L..75L -> R.mipmap.ic_new_battery_offline_75
                else -> R.mipmap.ic_new_battery_offline
            }
        }
    }

    /**
     * Type 1 picks its variant from the isBabyLite flag rather than the sub-type. Types not
     * listed, including 0 and 9, get the plain baby icon. The default argument lets callers
     * without the flag get the normal baby icon.
     */
    fun getDeviceIconByDeviceInfo(deviceType: Int, deviceSubType: Int, isBabyLite: Boolean = false): Int {
        return when(deviceType) {
            1 -> if (isBabyLite) R.mipmap.ic_baby_lite_light_off else R.mipmap.ic_baby
            2 -> if (deviceSubType == 201) R.mipmap.sense_video else R.mipmap.ic_video_hd2_side
            3 -> {
                if (deviceSubType == 301) {
                    R.mipmap.ic_video_tilt
                } else {
                    R.mipmap.ic_video_tilt2_off
                }
            }
            4 -> R.mipmap.ic_device_windows
            5 -> R.mipmap.ic_device_smoke
            6 -> R.mipmap.ic_fever_short
            7 -> R.mipmap.ic_baby_scale
            8 -> when(deviceSubType){
                801 -> R.mipmap.ic_wireless_camera
                else -> R.mipmap.ic_wireless2_off
            }
            10 -> R.mipmap.base_station
            12 -> R.mipmap.icon_power_strip
            13 -> R.mipmap.ic_sock
            else -> R.mipmap.ic_baby
        }

    }

    /**
     * This lookup differs from getDeviceIconByDeviceInfo. Types 0 and 10 both give the base
     * station icon, 9 gives the forehead thermometer, and type 1 varies by subType 102 or 103.
     * Type 8 falls back to the side icon, and unknown types get the message avatar.
     */
    fun getDeviceIconByType(type : Int, subType : Int): Int{
        return when (type) {
            0 -> R.mipmap.base_station
            1 -> {
                when (subType) {
                    102 -> R.mipmap.ic_baby_lite_light_off
                    103 -> R.mipmap.ic_device_baby4
                    else -> R.mipmap.ic_baby
                }
            }
            8 -> {
                when (subType) {
                    801 -> R.mipmap.ic_wireless_camera
                    else -> R.mipmap.ic_wireless2_side
                }
            }
            2 -> {
                if (subType == 201) {
                    R.mipmap.sense_video
                } else {
                    R.mipmap.ic_video_hd2_side
                }
            }
            3 -> {
                if (subType == 301) {
                    R.mipmap.ic_video_tilt
                } else {
                    R.mipmap.ic_video_tilt2_off
                }
            }
            4 -> R.mipmap.ic_device_windows
            5 -> R.mipmap.ic_device_smoke
            6 -> R.mipmap.ic_fever_short
            7 ->  R.mipmap.ic_baby_scale
            9 ->  R.mipmap.ic_forehead_thermometer
            10 -> R.mipmap.base_station
            12 -> R.mipmap.icon_power_strip
            13 -> R.mipmap.ic_sock
            else -> R.mipmap.ic_message_avatar
        }
    }

    /**
     * Only the camera types 2, 3 and 8 have distinct unpair icons; any other type gets the HD 2
     * unpair icon.
     */
    fun getDeviceUnpairIconByType(deviceType : Int, deviceSubType : Int):Int{
        return  when (deviceType) {
            2 -> {
                if (deviceSubType == 201) {
                    R.mipmap.ic_camera_hd_1_unpair
                } else {
                    R.mipmap.ic_camera_hd_2_unpair
                }
            }
            3 -> {
                if (deviceSubType == 301) {
                    R.mipmap.ic_camera_ptz_1_unpair
                } else {
                    R.mipmap.ic_camera_ptz_2_unpair
                }
            }
            8 -> when(deviceSubType){
                801 -> R.mipmap.ic_camera_wireless_1_unpair
                else ->R.mipmap.ic_camera_wireless_2_unpair
            }
            else -> R.mipmap.ic_camera_hd_2_unpair
        }

    }

    /**
     * Picks video icons for camera types; their fallbacks are ic_video_hd2 and ic_video_tilt2, not
     * the side or off variants used by the device icon lookups. Any non-camera type gets
     * sense_video.
     */
    fun getVideoIconByType(type : Int, subType : Int): Int{
        return  when (type) {
            2 -> {
                if (subType == 201){
                    R.mipmap.sense_video
                }
                else {
                    R.mipmap.ic_video_hd2
                }
            }
            3 -> {
                if (subType == 301){
                    R.mipmap.ic_video_tilt
                } else{
                    R.mipmap.ic_video_tilt2
                }
            }
            8 ->
                if (subType == 801){
                    R.mipmap.ic_wireless_camera
                }else{
                    R.mipmap.ic_wireless2_side
                }
            else -> R.mipmap.sense_video
        }

    }



}
