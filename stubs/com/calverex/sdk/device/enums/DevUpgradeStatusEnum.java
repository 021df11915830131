// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.sdk.device.enums;

public enum DevUpgradeStatusEnum {
    UPGRADING, SUCCESS, FAILURE, TIMEOUT;
}
