/*
 * doOnNext side effect that hands each HomeBean to the owning AccountModel's
 * syncTuyaDeviceInfoToLocal, reached through the LoginHomeFunction back-reference; the bean passes
 * downstream unchanged.
 */
package com.dravafen.baby.model;

import com.calverex.smart.home.sdk.bean.HomeBean;

import io.reactivex.functions.Consumer;

/**
 * doOnNext 回调，同步涂鸦设备信息到本地
 */
class SyncHomeConsumer implements Consumer<HomeBean> {

    final LoginHomeFunction loginHomeFunction;

    SyncHomeConsumer(LoginHomeFunction loginHomeFunction) {
        this.loginHomeFunction = loginHomeFunction;
    }

    @Override
    public void accept(HomeBean b) throws Exception {
        // An exception thrown here becomes a stream error, which the downstream fallback then
        // handles.
        loginHomeFunction.accountModel.syncTuyaDeviceInfoToLocal(b);
    }
}
