// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.constant;

public enum ThingDeviceBlueActiveTypeEnum {
    BEACON, BLE_CAT1, BLE_WIFI, BLE_WIFI_BLE_FIRST, LIGHTNING, MESH_GW, MESH_SUB, MULT_BLE, MULT_MODE, SIGMESH_SUB, SINGLE_BLE, ZIGBEE_SUB;
}
