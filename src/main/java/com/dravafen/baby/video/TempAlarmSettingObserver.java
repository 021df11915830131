/*
 * Observes the request that saves a temperature alarm setting for FullScreenVideoActivity, bound
 * to a LifecycleOwner through UISafeBaseObserver. When the request starts, it shows a saving
 * spinner. On success for a Bluetooth device, it copies t_high or th_alert from
 * activity.currentRequest into settingBean, as the firmware policy decides, publishes the setting
 * to the global device-setting view model and sets the high switch on the BLE model. On failure,
 * it logs through LogAspect, stops the timeout and the spinner, and shows a toast. Both outcomes
 * clear currentRequest.
 */
package com.dravafen.baby.video;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.setting.monitor.BleBabySettingModel;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class TempAlarmSettingObserver extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {
    /**
     * Static part for the Log.e(tag, msg, tr) call made in onFail, set once when the class loads.
     */
    private static JoinPoint.StaticPart logCallSite;
    final FullScreenVideoActivity activity;
    /**
     * Switch state handed to switchHigh after a successful save on a Bluetooth device.
     */
    final boolean value;

    static {
        initCallSites();
    }

    private static void initCallSites() {
        Factory factory = new Factory("FullScreenVideoActivity.java", TempAlarmSettingObserver.class);
        logCallSite = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 462);
    }

    TempAlarmSettingObserver(FullScreenVideoActivity activity, LifecycleOwner lifecycleOwner, boolean value) {
        super(lifecycleOwner);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        activity.startLoading(activity.getString(R.string.saving));
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        if (activity.deviceBean.isBlue()) {
            // Old-policy firmware keeps the threshold in t_high and newer firmware in th_alert;
            // only the field for the current policy is copied, and both branches read
            // currentRequest, so it must be set before this runs.
            if (BabyVersionUtils.Companion.getInstance().isBabyTemperatureSettingPolicyOld(activity.deviceBean.getFirmware_ver())) {
                activity.settingBean.setT_high(activity.currentRequest.getT_high());
            } else {
                activity.settingBean.setTh_alert(activity.currentRequest.getTh_alert());
            }
            // The view model for this device id receives settingBean only after the field above
            // has been copied into it.
            DravafenGlobalViewModel.Companion.deviceSettingViewModel(activity.deviceBean.getId()).updateSetting(activity.settingBean);
            // A null model skips the switch update; the cast holds only when the model is a
            // BleBabySettingModel.
            if (activity.babySettingModel != null) {
                ((BleBabySettingModel) activity.babySettingModel).switchHigh(value);
            }
        }
        // Cleared for every device type, not only Bluetooth ones, so no request stays pending
        // after any success.
        activity.currentRequest = null;
    }

    /**
     * The real Log.e call behind TempAlarmSettingObserverLogClosure, which also passes the
     * exception; target and joinPoint go unused.
     */
    static final int errorLogBody(TempAlarmSettingObserver target, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = activity.TAG;
            String msg = "onFail: 高温报警设置接口调用失败";
            // With three arguments (tag, msg and the exception), makeJP receives them as an
            // explicit array, and the closure state grows to five slots.
            JoinPoint joinPoint = Factory.makeJP(logCallSite, this, null, new Object[]{tag, msg, e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new TempAlarmSettingObserverLogClosure(
                    new Object[]{this, tag, msg, e, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The timeout is stopped before the spinner and the toast, and currentRequest is
            // cleared last.
            activity.stopTimeout();
            activity.stopLoading();
            ToastUtil.showError(e.getDisplayMessage());
            activity.currentRequest = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows whatever the log aspect throws without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets checked Throwables from logAround leave onFail unchanged; the RuntimeException
        // return type lets the catch block end with throw rethrow(...).
        throw (T) thrown;
    }
}
