// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.constant;

/** The ways a scan looks for devices. */
public enum ThingActivatorScanType {
    BLUETOOTH, EZ, FREE_PWD, GW_ROUTER, LIGHTNING, LOCAL_GATEWAY, MATTER, SUB
}
