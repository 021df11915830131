/*
 * Applies smart-sock alert settings over Bluetooth and reports each outcome to the ISettingResult
 * given at construction. Each of the three setters subscribes to a call on the BleModel singleton:
 * a true result forwards onSettingSuccess, and false or an error forwards onSettingFail. On error
 * the message is also written with Log.i, routed through LogAspect's around advice, using a join
 * point built from a static part set in the class initializer and a closure whose run calls the
 * matching *LogBody method.
 */
package com.dravafen.baby.newhome.sock.model;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.newhome.ISettingResult;
import com.dravafen.baby.newhome.sock.ISockSetting;
import com.dravafen.baby.newhome.sock.isetapi.IBloodOxygenApi;
import com.dravafen.baby.newhome.sock.isetapi.IHeartRateApi;
import com.dravafen.baby.newhome.sock.isetapi.ISwitchAlertApi;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通过蓝牙设置智能袜相关配置
 */
public class BleSockSettingModel extends ViewModel
        implements ISettingResult, ISockSetting,
        ISwitchAlertApi, IHeartRateApi, IBloodOxygenApi {

    /**
     * Simple class name, used as the log tag by all three error logs.
     */
    private static final String TAG = BleSockSettingModel.class.getSimpleName();

    // Join points of the Log.i calls that are routed through LogAspect
    private static JoinPoint.StaticPart bloodOxygenLogPart;
    private static JoinPoint.StaticPart heartRateLogPart;
    private static JoinPoint.StaticPart switchAlertLogPart;

    /**
     * Receives every success and failure without a null check, so it must be non-null before any
     * setter result arrives.
     */
    private ISettingResult proxy;
    private DeviceBasicInfoEntity sockInfoEntity;

    static {
        // Runs once at class load, so all three static parts are set before any error handler
        // builds a join point from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BleSockSettingModel.java", BleSockSettingModel.class);
        // Each static part describes the same static call Log.i(String tag, String msg) returning
        // int; only the trailing number differs between the three.
        bloodOxygenLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 84);
        heartRateLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 69);
        switchAlertLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 55);
    }

    public BleSockSettingModel(ISettingResult proxy, DeviceBasicInfoEntity entity) {
        this.proxy = proxy;
        this.sockInfoEntity = entity;
    }

    @Override
    public void onSettingSuccess() {
        proxy.onSettingSuccess();
    }

    @Override
    public void onSettingFail() {
        proxy.onSettingFail();
    }


    //region ISwitchAlert

    @Override
    public void switchAlert(boolean open) {
        // open becomes 1 and closed 0; a true emission reports success, false reports failure, and
        // an error reports failure and then logs.
        BleModel.getInstance().setBleSockDeviceAlert(open ? 1 : 0).subscribe(setSuccess -> {
                    if (setSuccess) {
                        onSettingSuccess();
                    } else {
                        onSettingFail();
                    }
                },
                throwable -> {
                    // onSettingFail runs before logging, so the proxy hears of the failure even if
                    // building the message or the advice throws; a null throwable message appears
                    // as the text null.
                    try {
                        onSettingFail();
                        String message = "蓝牙Sock开关报警失败:" + throwable.getMessage();
                        JoinPoint joinPoint = Factory.makeJP(switchAlertLogPart, this, null, TAG, message);
                        // The closure array holds this, tag, message and join point in the order
                        // its run method casts them back; the int result is discarded.
                        Conversions.intValue(LogAspect.aspectOf().logAround(
                                new BleSockSettingModel$AjcClosure5(new Object[]{this, TAG, message, joinPoint}).linkClosureAndJoinPoint(4096)));
                    } catch (Throwable error) {
                        // Any Throwable from this block, checked or not, leaves the lambda
                        // unchanged through rethrow, since the lambda can declare no checked
                        // exceptions.
                        throw rethrow(error);
                    }
                });
    }

    /**
     * Makes the actual Log.i call when the advice proceeds through the closure; model and
     * joinPoint match the closure's state layout but are not read.
     */
    static final int switchAlertLogBody(BleSockSettingModel model, String tag, String message, JoinPoint joinPoint) {
        return Log.i(tag, message);
    }
    //endregion

    //region IRateSetting

    @Override
    public void setHeartRateAlert(boolean open, int max, int min) {
        // Arguments go to setSockRate as open, min, max, the reverse of this method's max, min
        // order; keep both orders in step when changing either.
        BleModel.getInstance().setSockRate(open, min, max)
                .subscribe(setSuccess -> {
                            if (setSuccess) {
                                onSettingSuccess();
                            } else {
                                onSettingFail();
                            }
                        },
                        throwable -> {
                            try {
                                onSettingFail();
                                String message = "蓝牙Sock心率设置失败:" + throwable.getMessage();
                                JoinPoint joinPoint = Factory.makeJP(heartRateLogPart, this, null, TAG, message);
                                Conversions.intValue(LogAspect.aspectOf().logAround(
                                        new BleSockSettingModel$AjcClosure3(new Object[]{this, TAG, message, joinPoint}).linkClosureAndJoinPoint(4096)));
                            } catch (Throwable error) {
                                throw rethrow(error);
                            }
                        });
    }

    static final int heartRateLogBody(BleSockSettingModel model, String tag, String message, JoinPoint joinPoint) {
        return Log.i(tag, message);
    }
    //endregion

    //region IBloodSetting
    @Override
    public void switchBloodOxygenAlert(boolean open, int value) {
        // value is passed on unchanged with the open flag; outcome handling matches switchAlert,
        // with the failure log going through AjcClosure1.
        BleModel.getInstance().setSockBlood(open, value)
                .subscribe(success -> {
                            if (success) {
                                onSettingSuccess();
                            } else {
                                onSettingFail();
                            }
                        },
                        throwable -> {
                            try {
                                onSettingFail();
                                String message = "蓝牙Sock血氧设置失败失败:" + throwable.getMessage();
                                JoinPoint joinPoint = Factory.makeJP(bloodOxygenLogPart, this, null, TAG, message);
                                Conversions.intValue(LogAspect.aspectOf().logAround(
                                        new BleSockSettingModel$AjcClosure1(new Object[]{this, TAG, message, joinPoint}).linkClosureAndJoinPoint(4096)));
                            } catch (Throwable error) {
                                throw rethrow(error);
                            }
                        });
    }

    static final int bloodOxygenLogBody(BleSockSettingModel model, String tag, String message, JoinPoint joinPoint) {
        return Log.i(tag, message);
    }

    @Override
    public void resetCallback() {

    }
    //endregion

    /**
     * Rethrows any throwable unchanged, without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write throw rethrow(e) so the
        // block ends in a throw.
        throw (T) thrown;
    }

}
