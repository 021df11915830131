// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.constant;

public enum ThingDeviceActiveModeEnum {
    AP, BEACON, BLE_CAT1, BLE_WIFI, BLE_WIFI_BLE_FIRST, DIRECT_CONNECTION, EZ, FREE_PASS, GW_ROUTER, LIGHTNING, MATTER, MATTER_DISCOVERY, MESH_GW, MESH_SUB, MULT_BLE, MULT_MODE, NB, QR, ROUTER_BROADBAND, SIGMESH_SUB, SINGLE_BLE, SUB, WN, ZIGBEE_SUB;
}
