/*
 * Observable source that emits one freshly constructed HomeBean and then completes, so a failed
 * home-detail lookup ends with a single empty value instead of an error.
 */
package com.dravafen.baby.model;

import com.calverex.smart.home.sdk.bean.HomeBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 内层 ObservableOnSubscribe，出错时发送空 HomeBean
 */
class EmptyHomeSource implements ObservableOnSubscribe<HomeBean> {

    final FallbackHomeSource fallback;

    EmptyHomeSource(FallbackHomeSource fallback) {
        this.fallback = fallback;
    }

    @Override
    public void subscribe(ObservableEmitter<HomeBean> e) throws Exception {
        // A new bean is built on each subscription, so subscribers never share the same instance.
        HomeBean bean = new HomeBean();
        e.onNext(bean);
        e.onComplete();
    }
}
