/*
 * Drives the send-code flow. sendCode cancels any running countdown, notifies the listener, and
 * posts the email, type and device model to AppModel.sendCode; RegisterCodeObserver handles the
 * reply. On success that observer calls startTimekeeper, which ticks once a second for 60 ticks
 * and reports the remaining seconds to the same OnSendResult.
 */
package com.dravafen.baby.model;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.listener.OnSendResult;
import com.dravafen.baby.utils.platform.AppVersionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @description 注册操作
 */
public class RegisterModel {

    private static final String TAG = "RegisterModel";
    OnSendResult onSendResult;
    /**
     * The running countdown, kept so that sendCode and disposedSubscribe can cancel it.
     */
    private Disposable subscribe;

    final void startTimekeeper() {
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {   // 计时60秒 每次将值从左往右减
                    @Override
                    public void accept(Long aLong) {
                        // interval starts at 0 and take(60) stops after 59, so i runs from 60 down
                        // to 1. The first tick reports 60 at once, and the tick about 58 seconds
                        // in reports 2.
                        int i = (60) - aLong.intValue(); // 从60开始作减法
                        if (onSendResult != null) {
                            if (i == 1) {  // 当最后一秒时，界面显示发送按钮
                                onSendResult.onFail();
                            } else {
                                onSendResult.onProgressValue(i);
                            }
                        }
                    }
                });
    }

    public void setOnsendResultListener(OnSendResult onSendResult) {
        this.onSendResult = onSendResult;
    }

    public void sendCode(LifecycleOwner lifecycleOwner, String email,
                                    String type) {
        disposedSubscribe();
        // onSendResult is used here without a null check, so setOnsendResultListener must be
        // called before sendCode.
        onSendResult.onStartSend();
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("type", type);
        map.put("device_name", AppVersionUtils.getDeviceModel());
        AppModel.getInstance().sendCode(map)
                .subscribe(new RegisterCodeObserver(this, lifecycleOwner));
    }

    /**
     * 销毁定时任务
     */
    public void disposedSubscribe() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
