package com.dravafen.baby.api.request;

import com.dravafen.net.BaseRequest;

/**
 * Turning biometric login on: the code that proves this phone is the user's.
 */
public class OpenBiometricRequest extends BaseRequest {
    private String auth_code;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
