package com.dravafen.baby.api.request;

import com.dravafen.net.BaseRequest;

/**
 * The login by biometrics: the access key given when biometric login was turned on.
 */
public class BiometricLoginRequest extends BaseRequest {
    private String access_key;

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }
}
