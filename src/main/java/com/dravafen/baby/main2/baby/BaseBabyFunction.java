/*
 * Base class for a function tied to one fragment and one device id. The constructor and onResume
 * look up the child and the device for that id in the ChildModel and BabyModel singletons and log
 * each result, and between those lookups a LiveData observer keeps deviceBean current. Each Log.i
 * call goes through LogAspect: the code packs this, the tag, the message and a JoinPoint into a
 * numbered closure whose run calls the matching static i_aroundBody method. The constructor
 * registers with EventBus and onDestroy unregisters, while setConnectCallback starts a 30 second
 * failure timeout that removeConnectTimeoutSubscribe cancels.
 */
package com.dravafen.baby.main2.baby;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.model.BabyFunctionModel;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.DeviceSettingViewModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.setting.monitor.net.SettingItemRequest;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseResponse;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseBabyFunction implements IBabyFunction {

    /**
     * Set in the constructor and onResume, and replaced by each LiveData emission in between; null
     * when BabyModel has no device for the id.
     */
    public DeviceBean deviceBean;
    /**
     * Null when ChildModel has no child for the id; the code only logs that case and goes on.
     */
    public ChildBean childBean;
    public boolean isMultiView;

    public void setMultiView(boolean multiView) {
        isMultiView = multiView;
    }

    /**
     * Created once per instance in the constructor.
     */
    protected BabyFunctionModel babyFunctionModel;
    /**
     * Holds the 30 second timer from setConnectCallback so removeConnectTimeoutSubscribe can
     * dispose it.
     */
    protected Disposable connectSubscribe;
    /**
     * Takes the runtime subclass's simple name, so each subclass logs under its own tag.
     */
    private final String TAG = this.getClass().getSimpleName();
    public static final String BABY_ALERT_ON = "1";
    /**
     * Stores the constructor's id so onResume can look up the child and device again.
     */
    private String boundDeviceId;

    public Fragment fragment;

    /**
     * One static join point for each Log.i call site: 0 to 3 in the constructor, 4 to 7 in
     * onResume, 8 in startConnect and 9 in the connect timeout.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;

    static {
        // Runs once when the class loads, before any constructor, because each log call passes
        // these fields to makeJP.
        ajc$preClinit();
    }

    // Join points of the Log.i calls that are routed through LogAspect
    private static void ajc$preClinit() {
        // Each makeSJP describes a call to the static android.util.Log.i(String tag, String msg)
        // that returns int; the ten entries share this signature.
        Factory factory = new Factory("BaseBabyFunction.java", BaseBabyFunction.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 79);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 81);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 84);
        ajc$tjp_3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 86);
        ajc$tjp_4 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 104);
        ajc$tjp_5 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 106);
        ajc$tjp_6 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 109);
        ajc$tjp_7 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 111);
        ajc$tjp_8 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 136);
        ajc$tjp_9 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 124);
    }

    public BaseBabyFunction(Fragment fragment, String deviceId) {
        try {
            this.fragment = fragment;
            boundDeviceId = deviceId;
            babyFunctionModel = new BabyFunctionModel();
            childBean = ChildModel.getInstance().getChildByDeviceId(deviceId);
            deviceBean = BabyModel.getInstance().getDeviceById(deviceId);
            // Each branch builds the message, a JoinPoint from its own static part, and an args
            // array in the order the closure's run reads it: this, tag, msg, join point.
            if (childBean == null) {
                String msg = "异常数据 -> 初始化相关页面基础数据: 孩子对象为空, 设备参数 deviceId 为:" + deviceId;
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, TAG, msg);
                Object[] args = {this, TAG, msg, joinPoint};
                // The advice gets the linked closure; the returned Object is unboxed to int and
                // then dropped.
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            } else {
                String msg = "基本信息初始化 -> BabyFunction 初始化孩子信息成功:" + new Gson().toJson(childBean);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, TAG, msg);
                Object[] args = {this, TAG, msg, joinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
            }
            if (deviceBean == null) {
                String msg = "异常数据 -> 初始化相关页面基础数据: 设备对象为空, 设备参数 deviceId 为:" + deviceId;
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null, TAG, msg);
                Object[] args = {this, TAG, msg, joinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure5(args).linkClosureAndJoinPoint(4096)));
            } else {
                String msg = "基本信息初始化 -> BabyFunction 初始化设备信息成功:" + new Gson().toJson(deviceBean);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, null, TAG, msg);
                Object[] args = {this, TAG, msg, joinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure7(args).linkClosureAndJoinPoint(4096)));
            }
            // The fragment acts as lifecycle owner, so emissions reach deviceBean only while the
            // fragment is active, and the observer is removed when the fragment is destroyed.
            DravafenGlobalViewModel.Companion
                    .deviceViewModel(deviceId)
                    .deviceLiveData.observe(fragment, new Observer<DeviceBean>() {
                @Override
                public void onChanged(DeviceBean bean) {
                    deviceBean = bean;
                }
            });
            // The registration lasts until onDestroy; if onDestroy is never called, the default
            // bus keeps a reference to this instance.
            EventBus.getDefault().register(this);

            // Keyed by deviceId.
            deviceSettingViewModel = DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceId);
        } catch (Throwable throwable) {
            // Any Throwable from the block, including one from the logging advice, is rethrown
            // unchanged and unchecked.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Makes the real Log.i call for the constructor's missing-child message, reached through
     * BaseBabyFunction$AjcClosure1.run.
     */
    static final int i_aroundBody0(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Real Log.i for the constructor's found-child message, reached through closure 3.
     */
    static final int i_aroundBody2(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Real Log.i for the constructor's missing-device message, reached through closure 5.
     */
    static final int i_aroundBody4(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Real Log.i for the constructor's found-device message, reached through closure 7.
     */
    static final int i_aroundBody6(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onResume() {
        // Replaces both beans with new lookups for boundDeviceId, overwriting any value the
        // observer set; unlike the constructor's messages, these logs leave out the device id.
        try {
            //刷新孩子信息及设备信息
            childBean = ChildModel.getInstance().getChildByDeviceId(boundDeviceId);
            deviceBean = BabyModel.getInstance().getDeviceById(boundDeviceId);
            if (childBean == null) {
                String msg = "onResume 异常数据 -> 初始化相关页面基础数据: 孩子对象为空";
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, null, TAG, msg);
                Object[] args = {this, TAG, msg, joinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure9(args).linkClosureAndJoinPoint(4096)));
            } else {
                String msg = "onResume 基本信息刷新成功 -> BabyFunction 初始化孩子信息成功:" + new Gson().toJson(childBean);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, null, TAG, msg);
                Object[] args = {this, TAG, msg, joinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure11(args).linkClosureAndJoinPoint(4096)));
            }
            if (deviceBean == null) {
                String msg = "onResume 异常数据 -> 初始化相关页面基础数据: 设备对象为空";
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, null, TAG, msg);
                Object[] args = {this, TAG, msg, joinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure13(args).linkClosureAndJoinPoint(4096)));
            } else {
                String msg = "onResume 基本信息刷新成功 -> BabyFunction 初始化设备信息成功:" + new Gson().toJson(deviceBean);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, null, TAG, msg);
                Object[] args = {this, TAG, msg, joinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure15(args).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Real Log.i for onResume's missing-child message, reached through closure 9.
     */
    static final int i_aroundBody8(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Real Log.i for onResume's found-child message, reached through closure 11.
     */
    static final int i_aroundBody10(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Real Log.i for onResume's missing-device message, reached through closure 13.
     */
    static final int i_aroundBody12(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Real Log.i for onResume's found-device message, reached through closure 15.
     */
    static final int i_aroundBody14(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Stores the callback and starts a one-shot 30 second timer; unless
     * removeConnectTimeoutSubscribe disposes it first, the timer logs a timeout and calls
     * onConnectFailure.
     */
    @Override
    public void setConnectCallback(OnConnectStatusCallback callback) {
        mOnConnectStatusCallback = callback;

        // The timer waits on a new thread and emits on the Android main thread, so
        // onConnectFailure runs on the UI thread.
        connectSubscribe = Observable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long aLong) -> {
                    try {
                        String msg = "startConnect: 蓝牙连接超时，30s还未连接成功";
                        // Inside the lambda, this is the enclosing BaseBabyFunction, which is what
                        // the closure casts state[0] to.
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, null, TAG, msg);
                        Object[] args = {this, TAG, msg, joinPoint};
                        Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure19(args).linkClosureAndJoinPoint(4096)));
                        // The field is read when the timer fires, so a callback swapped or cleared
                        // during the 30 seconds decides what is called.
                        if (mOnConnectStatusCallback != null) {
                            mOnConnectStatusCallback.onConnectFailure();
                        }
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                });
    }

    /**
     * Real Log.i for the timeout message, reached through closure 19.
     */
    static final int i_aroundBody18(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Real Log.i for startConnect's message, reached through closure 17.
     */
    static final int i_aroundBody16(BaseBabyFunction function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void startConnect() {
        // Here it only logs through LogAspect; it neither starts nor cancels the timeout.
        try {
            String msg = "startConnect: 开始连接设备";
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, null, TAG, msg);
            Object[] args = {this, TAG, msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFunction$AjcClosure17(args).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void removeConnectTimeoutSubscribe() {
        // connectSubscribe is null until setConnectCallback runs, and a timer that is already
        // disposed is left alone.
        if (connectSubscribe != null && !connectSubscribe.isDisposed()) {
            connectSubscribe.dispose();
        }
    }

    /**
     * Public field; setConnectCallback sets it and the timeout reads it when it fires.
     */
    public OnConnectStatusCallback mOnConnectStatusCallback;


    public void disconnectBaby() {
    }

    @Override
    public void onDestroy() {
        // Undoes the constructor's EventBus registration; it also stops the breathing beep through
        // the SoundModel singleton.
        EventBus.getDefault().unregister(this);
        SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 判断该设备是否开启呼吸提醒设置，没有设置时默认开启
     */
    public boolean isBreathingAlertOpen(String deviceId) {
        BabyDeviceSettingResponse.DeviceSettingBean deviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceId);
        if (deviceSetting == null) {
            return true;
        }
        // If a setting is stored, its client id picks the flag: a bound device of type 6 uses
        // breath_check == 1, while any other type, or no match (which defaults to type 1), uses
        // null_breath_alert == 1.
        if (getDeviceTypeByClientId(deviceSetting.getClient_id()) == 6) {
            return deviceSetting.getBreath_check() == 1;
        } else {
            return deviceSetting.getNull_breath_alert() == 1;
        }
    }

    protected int getDeviceTypeByClientId(String clientId) {
        // Returns 1 when the client id is empty or matches no bound device; if several devices
        // share the client id, the first match wins.
        int clientType = 1;
        if (!StringUtil.isEmpty(clientId)) {
            for (DeviceBean bean : DeviceModel.getInstance().getAllBoundDevices()) {
                if (TextUtils.equals(bean.getClient_id(), clientId)) {
                    clientType = bean.getType();
                    break;
                }
            }
        }
        return clientType;
    }

    public void saveLastBabyDateUpdateTime(String deviceId) {
        // Example: deviceId "abc" stores the current epoch milliseconds under key
        // BABY_DATA_LAST_UPDATE_TIME_abc, replacing any earlier value.
        SPUtils.putLong("BABY_DATA_LAST_UPDATE_TIME_" + deviceId, System.currentTimeMillis());
    }


    /**
     * Set once in the constructor; the getter returns this same instance.
     */
    public DeviceSettingViewModel deviceSettingViewModel;

    public DeviceSettingViewModel getDeviceSettingViewModel() {
        return deviceSettingViewModel;
    }

    public Observable<BaseResponse> setBeepStatus(boolean isOpen) {
        // Sends beep_sound 1 for true or 0 for false, with no_mqtt set to 1, for deviceBean's id,
        // so deviceBean must be non-null when this is called.
        SettingItemRequest itemRequest = new SettingItemRequest();
        itemRequest.setBeep_sound(isOpen ? 1 : 0);
        itemRequest.setNo_mqtt(1);
        return BabyModel.getInstance().updateBabyPreference(deviceBean.getId(), itemRequest);
    }

    /**
     * 是否已经显示了导航栏的消除菜蛋的提示
     */
    public static boolean isShownNaviOptRemind = false;

    // Rethrows a checked Throwable from LogAspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original Throwable propagates unchanged;
        // the method never returns, and its RuntimeException return type exists only so callers
        // can write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
