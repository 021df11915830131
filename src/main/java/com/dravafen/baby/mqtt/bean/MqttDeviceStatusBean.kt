/*
 * Holds an MQTT device status message: an action plus optional client status data.
 */
package com.dravafen.baby.mqtt.bean

class MqttDeviceStatusBean {
    var action: String = ""
    var data: MqttDeviceStatusData? = null

    class MqttDeviceStatusData {
        var client_id: String = ""
        var status: Int = 1
    }
}
