/*
 * Decides which firmware-dependent features apply to a baby device by comparing its dotted
 * firmware version, and for some checks the station version, against fixed prefix and patch
 * thresholds. Versions are split on dots: the first two parts are matched as a string prefix, and
 * the third part is reduced to its leading digit run by extractThirdVersion before an integer
 * comparison. One shared instance comes from the lazily built companion singleton, and it keeps no
 * state between calls. Device records, settings and station versions are read from the model and
 * preference singletons on each call.
 */
package com.dravafen.baby.utils

import android.util.Log
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import com.dravafen.baby.utils.str.StringUtil
import java.util.regex.Pattern

class BabyVersionUtils {
    private val TAG = "BabyVersionUtils"

    fun showWearCheck(babyId: String?, settingOpenCheck: Boolean): Boolean {
        if (babyId.isNullOrEmpty()) {
            return false
        }
        // Defaults to 1, so a missing saved setting, or skipping the setting lookup entirely,
        // still lets the firmware decide.
        var wearAlert = 1
        if (settingOpenCheck) {
            val setting = SPDeviceSettingInfo.getBabyDeviceSetting(babyId)
            if (setting != null) {
                wearAlert = setting.wear_alert
            } else {
                Log.i("wear_check", "通过BabyId获取Baby设置失败")
            }
        }
        // An unknown device id gives false before any version check runs.
        val deviceModel = DeviceModel.getInstance().getDeviceByDevId(babyId) ?: return false
        val isWearCheck = deviceModel.type == 6
        val firmwareVersion = deviceModel.firmware_ver
        val versionSplit = firmwareVersion.split(".")
        return if (wearAlert == 1) {
            if (versionSplit.size >= 3) {
                // Patch 12 or above on 3.8 enables the check whatever the device type: for
                // example, "3.8.12" gives true and "3.8.5" falls back to the type test.
                if (deviceModel.firmware_ver.startsWith("3.8") && versionSplit[2].extractThirdVersion().toInt() >= 12) {
                    return true
                }
            }
            isWearCheck
        } else {
            false
        }
    }

    /**
     * Null or empty input gives false, so an unknown version is never reported as outside 3.5 and
     * 3.7.
     */
    fun isNotVersion3_5Or3_7(firmVersion: String?): Boolean {
        return if (firmVersion.isNullOrEmpty()) {
            false
        } else !firmVersion.startsWith("3.5") && !firmVersion.startsWith("3.7")
    }


    /**
     * @param devId          BabyId
     * @param isStationAlarm 是否是基站告警
     * @param alertType      哪个事件需要告警
     * 是否支持精准的时间设置
     */
    fun isAccurateTimeDelaySetSupport(devId: String?, isStationAlarm:Boolean, alertType: Int):Boolean{
        // Only the Bluetooth branch assigns this; every station-branch path returns directly.
        var isSupport = false
        var stationVersion: String?
        var deviceVersion: String?

        val babyDevice = BabyModel.getInstance().bleDevice
        // A live Bluetooth connection decides the branch: alert types 2, 3 and 9 qualify here,
        // while types 1, 3 and 4 qualify in the station branch.
        if (babyDevice != null) { //连接蓝牙后,只看Baby的版本,不用判断基站的版本
            if (alertType != 2 && alertType != 9 &&
                alertType != 3) {
                return false
            }
            val baby = BabyModel.getInstance().getDeviceById(devId)
            deviceVersion = baby?.firmware_ver
            Log.i(TAG,"蓝牙弹窗,判断是否展示具体延迟时间选项:蓝牙版版本号判断(是否大于等于3.8.26):$deviceVersion")
            if (StringUtil.isEmpty(deviceVersion)) {
                return false
            } else {
                val deviceSplit = deviceVersion!!.split(".")
                // A version such as "3.8" has only two parts and is rejected here, which keeps the
                // indexing of part three safe.
                if (deviceSplit.size < 3) { //如果版本号返回错误或者不合法, 还是展示默认的时间
                    return false
                }
                //剔除3.8.25型号的baby
                isSupport = (deviceVersion.startsWith("3.8") && deviceSplit[2].extractThirdVersion().toInt() >= 26) ||
                        (deviceVersion.startsWith("3.9") && deviceSplit[2].extractThirdVersion().toInt() >= 11)
            }
        }else{

            if (alertType != 3 &&
                alertType != 1 &&
                alertType != 4) {
                return false
            }

            // The station version is read before the station-alarm test but is only used for baby
            // alerts.
            stationVersion = StationModel.getInstance().stationVersion
            if (isStationAlarm) { //处理基站警报事件
                Log.i(TAG,"基站的弹窗,当前是基站温湿度报警,判断是否展示具体延迟时间选项:基站报警不支持设置时间")
                //基站的湿度报警,不支持设置分钟
                return false
            } else { //处理Baby事件
                //没连蓝牙,连的是基站, 判断版本号
                //基站的版本号判断
                //版本号格式:xx.xx.xx
                val baby = BabyModel.getInstance().getDeviceById(devId)
                deviceVersion = baby?.firmware_ver
                Log.i(TAG,"基站版弹窗,当前是Baby报警,判断是否展示具体延迟时间选项:蓝牙版版本号判断(是否大于等于3.8.26):" + deviceVersion
                        + ",基站版版本号判断(是否大于等于3.0.68):" + stationVersion)
                if (StringUtil.isEmpty(deviceVersion) || StringUtil.isEmpty(stationVersion)) { //如果版本号返回错误或者不合法, 还是展示默认的时间
                    return false
                } else {
                    val deviceSplit = deviceVersion!!.split(".")
                    val stationSplit = stationVersion!!.split(".")
                    if (deviceSplit.size < 3 || stationSplit.size < 3) { //如果版本号返回错误或者不合法, 还是展示默认的时间
                        return false
                    }
                    //小于3.0.68, return false;大于等于, 不屏蔽
                    if (stationVersion.startsWith("3.0") && stationSplit[2].extractThirdVersion().toInt() >= 68) {
                        if (deviceVersion.startsWith("3.8") && deviceSplit[2].extractThirdVersion().toInt() >= 26){
                            return true
                        }else{
                            if (deviceVersion.startsWith("3.9") && deviceSplit[2].extractThirdVersion().toInt() >= 11){
                                return true
                            }
                        }
                    }

                }

            }
        }
        return isSupport
    }

    /**
     * Returns the first run of digits anywhere in the string, so "26-beta" gives "26" and "rc"
     * gives "0", which keeps the following toInt from failing on suffixes.
     */
    private fun String.extractThirdVersion(): String {
        val digits ="[\\d]{1,}"
        val pattern = Pattern.compile(digits)
        val matcher = pattern.matcher(this)
        while (matcher.find()) {
            return matcher.group()
        }
        return "0"
    }

    fun isGreaterVersion(targetVersion: String, compareVersion: String) {
    }

    companion object {
        //单例模式
        @get:JvmName("instance")
        val instance: BabyVersionUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BabyVersionUtils()
        }
        // Callers of both languages ask for it as getInstance().
        fun getInstance(): BabyVersionUtils = instance
    }

    /**
     * Null gives false; otherwise only a "4.0" prefix counts.
     */
    fun isBabyLite(firmwareVersion:String?):Boolean{
        firmwareVersion?.let {
            return it.startsWith("4.0")
        }
        return false
    }

    /**
     * 哪些Baby的温度策略按照老版本的老温度选项做
     * 返回true,说明该型号的Baby要按照老的温度选项
     * 返回false,说明该型号的Baby要按照新的温度选项
     */
    fun isBabyTemperatureSettingPolicyOld(firmwareVersion:String?):Boolean{
        // Starts true, so null input falls through and is treated as the old policy.
        var isCompatible = true
        firmwareVersion?.let {
                if (StringUtil.isEmpty(it)){
                    return true
                }
                val split = it.split(".")
                // Malformed versions with fewer than three parts also fall back to the old
                // options.
                if (split.size < 3){
                    return true
                }
                isCompatible =
                        (it.startsWith("3.8") && split[2].extractThirdVersion().toInt() < 34)
                        || (it.startsWith("3.9") && split[2].extractThirdVersion().toInt() < 14)
                        || (it.startsWith("3.7") && split[2].extractThirdVersion().toInt() < 57)
                        || (it.startsWith("3.6") && split[2].extractThirdVersion().toInt() < 27)
                        || it.startsWith("3.5")
                        || it.startsWith("3.4")
                        || it.startsWith("3.3")
                        || it.startsWith("3.2")
                        || it.startsWith("3.1")
                        || it.startsWith("3.0")
                        || it.startsWith("4.0")
        }
        return isCompatible
    }

}
