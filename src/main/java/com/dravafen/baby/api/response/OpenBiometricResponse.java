package com.dravafen.baby.api.response;

import com.dravafen.net.BaseResponse;

/**
 * The answer to turning biometric login on: the access key that later biometric logins send.
 */
public class OpenBiometricResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String access_key;

        public String getAccess_key() {
            return access_key;
        }

        public void setAccess_key(String access_key) {
            this.access_key = access_key;
        }
    }
}
