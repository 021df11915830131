// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.manager;

/** The camera Wi-Fi switch's MQTT receiver. The stand-in has no MQTT broker, so no receiver is ever registered. */
public class WiFiSwitchManager {
    /** Stops listening for the camera's Wi-Fi switch answers: with no receiver registered there is nothing to stop. */
    public static void unReceiverMqtt() {
    }
}
