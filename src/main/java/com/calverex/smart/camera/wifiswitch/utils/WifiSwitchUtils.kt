/*
 * Builds the request maps for the camera Wi-Fi switch exchange and parses the replies. The
 * exchange covers listing networks, reading current info and connecting. Every request has a
 * reqType, a data map holding devId, and a tId. Every parser first reads the outer "data" object
 * and checks its respType, returning null or -1 when the reply answers a different request.
 * generateTId derives a tId from devId and a time value, and getSignalLevel sorts a signal value
 * into one of three levels.
 */
package com.calverex.smart.camera.wifiswitch.utils

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import java.math.BigInteger
import java.security.MessageDigest

class WifiSwitchUtils {
    companion object {
        /**
         * Yields {reqType: "wifiList", data: {devId}, tId}; the reply is read by
         * parseLoadGetListJson.
         */
        fun parseUpGetListJson(devId: String, tId: String): HashMap<String, Any> {
            val upJson = HashMap<String, Any>()
            upJson["reqType"] = "wifiList"
            val data = HashMap<String, Any>()
            data["devId"] = devId
            upJson["data"] = data
            upJson["tId"] = tId
            return upJson
        }

        /**
         * The reply must nest the list as data.data.list. The list is serialized back to text so
         * fastjson can map each element to a WifiValueBean. The cast throws if the top-level
         * "data" is missing or not an object.
         */
        fun parseLoadGetListJson(jsonObject: JSONObject): List<WifiValueBean>? {
            val jsonObjectData = jsonObject.get("data") as JSONObject
            val respType = jsonObjectData.get("respType")
            if (respType != "wifiList") {
                return null
            }
            val data = jsonObjectData.getJSONObject("data")
            val listJson = data.getJSONArray("list").toJSONString()
            return JSONObject.parseArray(listJson, WifiValueBean::class.java)
        }

        fun parseLoadWifiInfo(jsonObject: JSONObject): WifiValueBean? {
            val jsonObjectData = jsonObject.get("data") as JSONObject
            val respType = jsonObjectData.get("respType")
            if (respType != "wifiInfo") {
                return null
            }
            // The inner data object is re-parsed through its string form into a single bean.
            return JSONObject.parseObject(jsonObjectData.get("data").toString(), WifiValueBean::class.java)
        }

        /**
         * pwd and iv go into the data map exactly as passed, with no transformation here.
         */
        fun parseUpConnectWifi(devId: String, ssid: String, pwd: String, tId: String, iv: String,): HashMap<String, Any> {
            val upJson = HashMap<String, Any>()
            upJson["reqType"] = "wifiConnect"
            val data = HashMap<String, Any>()
            data["devId"] = devId
            data["ssid"] = ssid
            data["pwd"] = pwd
            data["iv"] = iv
            upJson["data"] = data
            upJson["tId"] = tId
            return upJson
        }

        /**
         * Returns the device's resCode only when respType is wifiConnect and the echoed devId
         * equals the one asked for; any other reply gives -1.
         */
        fun parseLoadConnectWifi(jsonObject: JSONObject, devId: String): Int {
            val jsonObjectData = jsonObject.get("data") as JSONObject
            L.d("WifiLinkingPresenter", jsonObjectData.toString())
            if (jsonObjectData.get("respType") != "wifiConnect") {
                return -1
            }
            return if (jsonObjectData.getJSONObject("data").get("devId") == devId) {
                jsonObjectData.getJSONObject("data").get("resCode") as Int
            } else {
                -1
            }
        }

        fun parseUpWifiInfo(devId: String, tId: String): HashMap<String, Any> {
            val upJson = HashMap<String, Any>()
            upJson["reqType"] = "wifiInfo"
            val data = HashMap<String, Any>()
            data["devId"] = devId
            upJson["data"] = data
            upJson["tId"] = tId
            return upJson
        }

        /**
         * Hashes devId followed by the decimal time with MD5 and prints it as lowercase hex.
         * BigInteger drops leading zero digits, so the result can be shorter than 32 characters.
         */
        fun generateTId(devId: String, time: Long): String {
            val devIdAndTime = "$devId$time"
            if (devIdAndTime.isNotEmpty()) {
                val instance = MessageDigest.getInstance("MD5")
                instance.update(devIdAndTime.toByteArray())
                return BigInteger(1, instance.digest()).toString(16)
            }
            return ""
        }

        /**
         * For example, 39 gives 1, 40 and 80 give 2, and 81 gives 3. Anything outside 0 to 100,
         * such as -5 or 101, falls back to 1.
         */
        fun getSignalLevel(signal: Int): Int {
            return if (signal in 0..39) {
                1
            } else if (signal in 40..80) {
                2
            } else if (signal in 81..100) {
                3
            } else {
                1
            }
        }
    }
}
