/*
 * Error handler for onErrorResumeNext: any Throwable from the home-detail stream is swallowed and
 * replaced by an Observable built on EmptyHomeSource.
 */
package com.dravafen.baby.model;

import com.calverex.smart.home.sdk.bean.HomeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 异常回调 Function，当 getHomeDetailByFunction 出错时触发
 */
class FallbackHomeSource implements Function<Throwable, ObservableSource<? extends HomeBean>> {

    final LoginHomeFunction loginHomeFunction;

    FallbackHomeSource(LoginHomeFunction loginHomeFunction) {
        this.loginHomeFunction = loginHomeFunction;
    }

    @Override
    public ObservableSource<? extends HomeBean> apply(Throwable v) throws Exception {
        // The throwable is never inspected, so every error type gets the same empty-HomeBean
        // replacement.
        return Observable.create(new EmptyHomeSource(this));
    }
}
