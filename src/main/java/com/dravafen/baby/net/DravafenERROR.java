/*
 * Turns network error codes into user-facing text from string resources for the IErrorMessage
 * contract. getErrorMessage handles four fixed negative codes and otherwise prefers the caller's
 * message. init fills the shared static ERRORS table with similar code-to-text pairs.
 */
package com.dravafen.baby.net;

import android.content.Context;

import com.dravafen.baby.utils.StringUtil;
import com.dravafen.net.exception.IErrorMessage;
import com.nordarel.baby.R;

import java.util.HashMap;

/**
 * 封装 ERROR 信息
 */
public class DravafenERROR implements IErrorMessage {

    private Context context;
    public final static HashMap<Integer, String> ERRORS = new HashMap<>();

    public DravafenERROR(Context context) {
        // Keeps the application context rather than the one passed in, so a long-lived instance
        // holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getErrorMessage(int errorCode, String errorMessage) {
        switch (errorCode) {
            //自定义异常
            case -1004:
                return context.getString(R.string.str_server_un_available);
            case -1003://超时
                return context.getString(R.string.str_network_un_available);
            case -1002://网络问题
                return context.getString(R.string.str_network_un_available);
            case -1001:
                return context.getString(R.string.str_request_error);
        }
        // Any other code lands here. For example, code 404 with "Not found" returns that message,
        // while a message StringUtil.isNotEmpty rejects falls through to the server-unavailable
        // text.
        if (StringUtil.isNotEmpty(errorMessage)) {
            return errorMessage;
        }
        return context.getString(R.string.str_server_un_available);
    }

    private void init() {
        ERRORS.put(-1003, context.getString(R.string.str_network_un_available));   //超时
        ERRORS.put(-1002, context.getString(R.string.str_network_un_available));    //网络问题
        ERRORS.put(-1001, context.getString(R.string.str_request_error));  //解析错误
        ERRORS.put(-1000, context.getString(R.string.str_server_un_available));
    }

}
