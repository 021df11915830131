/*
 * Runs on each subscription: it wraps that subscription's emitter in a new TuyaLoginListener and
 * starts a login through TuyaAccountManager, so the listener's callbacks decide what the stream
 * emits and when it completes.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.manager.TuyaAccountManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 内层 ObservableOnSubscribe，通过 TuyaLoginListener 登录涂鸦
 */
class TuyaLoginSubscriber implements ObservableOnSubscribe<Object> {

    final LoginHomeFunction loginHomeFunction;

    TuyaLoginSubscriber(LoginHomeFunction loginHomeFunction) {
        this.loginHomeFunction = loginHomeFunction;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> e) {
        TuyaLoginListener loginListener = new TuyaLoginListener(this, e);
        // Each subscription triggers a separate loginTuya call with its own listener, so the
        // listener and emitter always belong to the same subscriber.
        TuyaAccountManager.getTuyaManager().loginTuya(loginListener);
    }
}
