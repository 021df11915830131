/*
 * Captures the current activity's screen and opens the feedback screen with it.
 * clickBindFailContract snapshots the decor view and saves it as a PNG through BitmapUtils on an
 * RxJava io thread. It then switches to the main thread, where the observer shows a loading
 * indicator on subscribe. On the emitted file path, the observer hides the indicator and starts
 * FeedbackActivity with the device's default name.
 */
package com.dravafen.baby.utils;

import android.util.Log;

import com.dravafen.baby.activity.FeedbackActivity;
import com.dravafen.baby.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindDeviceContractUtil {
    /**
     * TAG
     */
    private static final String TAG = "BindDeviceContractUtil";

    /**
     * 点击配对界面的超时反馈按钮反馈功能
     * 1、开启子线程，主动截取当前界面图片保存文件
     * 2、回到主线程，跳转到反馈详情界面，执行反馈操作
     *
     * @param activity      activity
     * @param deviceType    设备类型
     * @param deviceSubType 设备子类型
     */
    public static void clickBindFailContract(final BaseActivity activity, final int deviceType, final int deviceSubType) {
        Observable.create((ObservableOnSubscribe<String>) emitter ->
                emitter.onNext(BitmapUtils.saveBitmap2File(activity, BitmapUtils.viewSnapshot(activity.getWindow().getDecorView())))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread before the io work starts, so
                        // the loading indicator shows at once.
                        activity.startLoading();
                    }

                    @Override
                    public void onNext(String value) {
                        activity.stopLoading();
                        // If saving failed, the path is null, and RxJava 2 turns that null
                        // emission into onError, so this only runs with a real path.
                        FeedbackActivity.start(activity, DeviceDefaultNameUnit.getDefaultName(deviceType, deviceSubType), value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        final String msg = "onError: \u70b9\u51fb\u914d\u5bf9\u754c\u9762\u7684\u8d85\u65f6\u53cd\u9988\u6309\u94ae\u62a5\u9519";
                        Log.e("BindDeviceContractUtil", msg, e);
                        // The error path only hides the loading indicator; no feedback screen is
                        // opened.
                        activity.stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: \u622a\u5c4f\u5b8c\u6210");
                    }
                });
    }
}
