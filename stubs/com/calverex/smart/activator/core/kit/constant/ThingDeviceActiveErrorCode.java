// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.constant;

/** Why an activation failed, with the code reported in the error bean. */
public enum ThingDeviceActiveErrorCode {
    BUSINESS_NETWORK_ERROR("BUSINESS_NETWORK_ERROR"),
    GET_TOKEN_FAILURE("GET_TOKEN_FAILURE"),
    INVALID_PARAMETER("INVALID_PARAMETER"),
    MESH_FAILURE_CAN_RETRY("MESH_FAILURE_CAN_RETRY"),
    WIFI_PASSWORD_ERROR("WIFI_PASSWORD_ERROR");

    private final String errorCode;

    ThingDeviceActiveErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
