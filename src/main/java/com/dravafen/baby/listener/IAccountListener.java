/*
 * Callback contract for an account operation: a HomeBean on success, or one of several distinct
 * failure or status outcomes.
 */
package com.dravafen.baby.listener;

import com.calverex.smart.home.sdk.bean.HomeBean;

public interface IAccountListener {
    void onResult(HomeBean bean);

    void onUnRegisterAccount();

    void onAccountFormatError();

    void onFail();

    void onIsExistHomeId(boolean exist);

    void onTimeout();

    void onUnBindVideo();
}
