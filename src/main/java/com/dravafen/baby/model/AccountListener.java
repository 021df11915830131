/*
 * Handles the outcome of account registration on behalf of a BindVideoModel. Format errors,
 * unregistered accounts and general failures stop the activity's loading indicator, with a toast
 * in the first two cases. The home-id callback instead continues into device binding, passing the
 * caller's token callback through unchanged.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.listener.AbstractAccountListener;
import com.dravafen.baby.listener.TuyaTokenCallback;
import com.dravafen.baby.utils.ToastUtil;

class AccountListener extends AbstractAccountListener {
    final BindVideoModel bindModel;
    final TuyaTokenCallback tokenCallback;

    AccountListener(BindVideoModel bindVideoModel, TuyaTokenCallback tokenCallback) {
        this.bindModel = bindVideoModel;
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onAccountFormatError() {
        Log.i("BindVideoModel", "onAccountFormatError: 账号格式不正确");
        bindModel.activity.stopLoading();
        ToastUtil.showCenter(R.string.login_video_error);
    }

    @Override
    public void onIsExistHomeId(boolean isHave) {
        // Binding proceeds whether isHave is true or false; toBindDevice restarts loading and
        // requests an activation token.
        bindModel.toBindDevice(tokenCallback);
    }

    @Override
    public void onUnRegisterAccount() {
        super.onUnRegisterAccount();
        Log.i("BindVideoModel", "onUnRegisterAccount: 账号未注册");
        bindModel.activity.stopLoading();
        ToastUtil.showMsg("Password error please contact administrator");
    }

    @Override
    public void onFail() {
        Log.i("BindVideoModel", "onFail: 注册tuya失败");
        bindModel.activity.stopLoading();
    }
}
