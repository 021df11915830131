package com.dravafen.baby.listener;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * Empty defaults make most callbacks optional; subclasses must still implement
 * onAccountFormatError and onFail.
 */
public abstract class AbstractAccountListener implements IAccountListener {
    @Override
    public void onResult(HomeBean bean) {

    }

    @Override
    public void onUnRegisterAccount() {

    }

    @Override
    public abstract void onAccountFormatError();

    @Override
    public abstract void onFail();

    @Override
    public void onIsExistHomeId(boolean isExist) {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onUnBindVideo() {

    }
}
