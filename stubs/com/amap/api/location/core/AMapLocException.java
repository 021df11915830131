/*
 * Stands in for a class of the AMap location SDK 1.x (com.amap.api.location), which the served
 * com.amap.api:location:6.5.1 no longer has. The error of a weather search: a code (0 for none) and a message.
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {
    private final int errorCode;

    public AMapLocException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
