/*
 * Receives the activation-token result and relays it to the caller's TuyaTokenCallback on the
 * model's handler thread. A non-empty token goes to onResultToken. An empty token goes to
 * onFailed(2), and a request failure goes to onFailed(1) after the server's error message is
 * toasted.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.listener.TuyaTokenCallback;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.str.StringUtil;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;

class TokenListener implements IThingActivatorGetToken {
    final BindVideoModel bindModel;
    final TuyaTokenCallback tokenCallback;

    TokenListener(BindVideoModel bindVideoModel, TuyaTokenCallback tokenCallback) {
        this.bindModel = bindVideoModel;
        this.tokenCallback = tokenCallback;
    }


    @Override
    public void onSuccess(String token) {
        Log.i("BindVideoModel", "onSuccess: 获取配网token成功 " + token);
        // A success carrying an empty token is treated as a failure, so onResultToken never
        // receives an empty token.
        if (StringUtil.isEmpty(token)) {
            bindModel.handler.post(() -> tokenCallback.onFailed(2));
        } else {
            bindModel.handler.post(() -> tokenCallback.onResultToken(token));
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        Log.i("BindVideoModel", "onFailure: 获取配网token失败 " + errorCode + "：" + errorMsg);
        ToastUtil.showMsg(errorMsg);
        bindModel.handler.post(() -> tokenCallback.onFailed(1));
    }
}
