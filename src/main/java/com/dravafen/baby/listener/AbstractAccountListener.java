/*
 * Gives IAccountListener empty default bodies, so subclasses override only the callbacks they
 * need. The two exceptions are onAccountFormatError and onFail, which are redeclared abstract. It
 * also adds two optional hooks, onReLogin and onTTLockResult, which are not in the interface, so
 * callers must hold this abstract type to reach them.
 */
package com.dravafen.baby.listener;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.dravafen.baby.db.entity.UnLockEntity;

import java.util.List;

public abstract class AbstractAccountListener implements IAccountListener {
    @Override
    public void onResult(HomeBean bean) {

    }

    @Override
    public void onUnRegisterAccount() {

    }

    /**
     * Redeclared abstract, so every concrete subclass must implement both this and onFail.
     */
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

    /**
     * 登录返回需要重新登录的错误码时回调
     */
    public void onReLogin() {

    }

    /**
     * 门锁账号登录结果
     */
    protected void onTTLockResult(String userName, String userPwd, boolean canGoToNextPage, List<UnLockEntity> unLockEntities) {

    }
}
