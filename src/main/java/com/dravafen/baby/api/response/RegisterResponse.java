package com.dravafen.baby.api.response;

import com.dravafen.net.BaseResponse;

/**
 * The answer of a registration: the new user.
 */
public class RegisterResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The registered user.
     */
    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
