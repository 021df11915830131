/*
 * Common response envelope in which code 0 means success, and toString renders the object as JSON
 * through Gson.
 */
package com.dravafen.net;

import com.google.gson.Gson;

public class BaseResponse {
    private static final int CODE_OK = 0;
    public int code; // 返回状态码
    public String msg; //信息描述

    /**
     * 是否请求成功
     */
    public boolean isOK() {
        return code == CODE_OK;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
