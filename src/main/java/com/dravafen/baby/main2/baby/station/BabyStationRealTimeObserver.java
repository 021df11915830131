/*
 * Handles each real-time reading pushed for a baby station device and decides whether the view
 * shows it. onChanged runs guards in a fixed order: device offline, null data, device inactive,
 * settings still loading, alert switch change pending, and alert switched off. Each guard returns
 * early, and all but the last log a message first. Data that passes every guard is split into
 * posture, breathing, temperature, activity, signal and battery updates on
 * IBabyStationRealTimeView. The owning BabyStationFunction holds the shared state, mainly
 * isSettingFetching, which BabyStationSettingObserver clears, and the setting LiveData that gates
 * the alert state and colours the temperature.
 */
package com.dravafen.baby.main2.baby.station;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.BaseBabyFunction;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.MyFloat;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description: 婴儿基站实时数据Observer
 */
class BabyStationRealTimeObserver implements Observer<BabyRealTimeData> {
    /**
     * These static join-point descriptors cover the six Log.i call sites in onChanged; they are
     * built once in the static initializer and each is paired with a fresh JoinPoint per call.
     */
    private static JoinPoint.StaticPart receiveDataLogPart;
    private static JoinPoint.StaticPart offlineLogPart;
    private static JoinPoint.StaticPart emptyDataLogPart;
    private static JoinPoint.StaticPart inactiveLogPart;
    private static JoinPoint.StaticPart settingFetchingLogPart;
    private static JoinPoint.StaticPart alertLoadingLogPart;
    final BabyStationFunction station;
    final IBabyStationRealTimeView iview;

    static {
        initJoinPoints();
    }

    // Log.i调用点，由LogAspect环绕输出日志
    private static void initJoinPoints() {
        Factory factory = new Factory("BabyStationFunction.java", BabyStationRealTimeObserver.class);
        receiveDataLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 211);
        offlineLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 216);
        emptyDataLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 220);
        inactiveLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 225);
        settingFetchingLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 229);
        alertLoadingLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 233);
    }

    BabyStationRealTimeObserver(BabyStationFunction station, IBabyStationRealTimeView iview) {
        this.station = station;
        this.iview = iview;
    }

    /**
     * Makes the actual Log.i call behind the LogAspect wrapper; the observer and join point
     * arguments are unused, and the int result goes back to a closure for boxing. logInfo2 to
     * logInfo10 below are identical.
     */
    static final int logInfo0(BabyStationRealTimeObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * The whole body sits in a try/catch that hands any Throwable to rethrow, so exceptions leave
     * unchanged. Every early return leaves isConnectedToBaby and the connect timeout untouched.
     */
    @Override
    public void onChanged(BabyRealTimeData data) {
        try {
            // The log text is built before any check, so null data serializes through Gson as
            // "null"; the int returned through the aspect is unboxed and discarded.
            String message = "onReceiveData: 基站版本实时数据 " + new Gson().toJson(data) + " deviceId" + station.deviceBean.getId();
            JoinPoint joinPoint = Factory.makeJP(receiveDataLogPart, this, null, "BabyStationFunction", message);
            Object[] args = {this, "BabyStationFunction", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$4$AjcClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            // The offline check runs before the null check, so a device whose status is 0 gets the
            // offline page even when data is null; the breathing beep is stopped in both of these
            // paths.
            if (station.deviceViewModel.deviceLiveData.getValue() != null &&
                        station.deviceViewModel.deviceLiveData.getValue().getStatus() == 0) {
                this.iview.onBabyOfflineTypeStation();
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
                JoinPoint offlineJoinPoint = Factory.makeJP(offlineLogPart, this, null, "BabyStationFunction",
                        "设备离线实时数据变更,显示离线页面");
                Object[] offlineArgs = {this, "BabyStationFunction", "设备离线实时数据变更,显示离线页面", offlineJoinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$4$AjcClosure3(offlineArgs)
                        .linkClosureAndJoinPoint(4096)));
                return;
            }
            if (data == null) {
                String emptyMessage = "onReceiveData: 实时数据为空  deviceId" + station.deviceBean.getId();
                JoinPoint emptyJoinPoint = Factory.makeJP(emptyDataLogPart, this, null, "BabyStationFunction", emptyMessage);
                Object[] emptyArgs = {this, "BabyStationFunction", emptyMessage, emptyJoinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationRealTimeObserverClosure5(emptyArgs)
                        .linkClosureAndJoinPoint(4096)));
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
                return;
            }
            // Unlike the two checks above, this path returns without stopping the breathing beep.
            if (station.deviceBean.getActive() == 0) {
                JoinPoint inactiveJoinPoint = Factory.makeJP(inactiveLogPart, this, null, "BabyStationFunction",
                        "onReceiveData: active == 0, 收到了数据,但是设备被其他账号绑定了,不显示数据");
                Object[] inactiveArgs = {this, "BabyStationFunction",
                        "onReceiveData: active == 0, 收到了数据,但是设备被其他账号绑定了,不显示数据", inactiveJoinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationRealTimeObserverClosure7(inactiveArgs)
                        .linkClosureAndJoinPoint(4096)));
                return;
            }
            if (station.isSettingFetching) { //加载基站/子设备设置时，不处理数据
                JoinPoint fetchingJoinPoint = Factory.makeJP(settingFetchingLogPart, this, null, "BabyStationFunction",
                        "onReceiveData: 加载Baby设置中, 不处理数据");
                Object[] fetchingArgs = {this, "BabyStationFunction", "onReceiveData: 加载Baby设置中, 不处理数据", fetchingJoinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationRealTimeObserverClosure9(fetchingArgs)
                        .linkClosureAndJoinPoint(4096)));
                return;
            }
            if (station.mOnCloseAlertListener != null || station.mOnOpenAlertListener != null) { //报警开关loading中(开关设置中)，不处理数据
                JoinPoint loadingJoinPoint = Factory.makeJP(alertLoadingLogPart, this, null, "BabyStationFunction",
                        "onReceiveData: 报警开关loading中(开关设置中)，不处理数据");
                Object[] loadingArgs = {this, "BabyStationFunction", "onReceiveData: 报警开关loading中(开关设置中)，不处理数据", loadingJoinPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$4$AjcClosure11(loadingArgs)
                        .linkClosureAndJoinPoint(4096)));
                return;
            }
            // BaseBabyFunction.isShownNaviOptRemind is static, so the high-priority notification
            // is created only while the flag is false and is then skipped for later updates across
            // instances.
            if (!BaseBabyFunction.isShownNaviOptRemind) {
                ForegroundNotificationManager.getNotificationUtilsManager().createNotificationForHigh();
                BaseBabyFunction.isShownNaviOptRemind = true;
            }
            // This point is reached only after every guard has passed: it marks the link live,
            // cancels the connect-timeout subscription and triggers the post-bind guide and
            // firmware check.
            station.isConnectedToBaby = true;
            station.removeConnectTimeoutSubscribe();
            station.firstGuideAndCheckFirmUpgradeAfterBind();
            //更新数据之前要判断一下,报警开关是否开启，如果没有开启不显示页面。
            BabyDeviceSettingResponse.DeviceSettingBean setting = station.getDeviceSettingViewModel().settingLiveData.getValue();
            // A null setting does not block display; only an explicit on_alert of 0 shows the
            // alert-closed page, and that path returns before the last update time is saved.
            if (setting != null && setting.getOn_alert() == 0) {
                iview.onShowBabyAlertClosedPageStatus();
                return;
            }
            station.saveLastBabyDateUpdateTime(station.deviceBean.getClient_id());
            // Each field is forwarded only when it is non-null, so a partial reading updates just
            // the values it carries.
            Integer posture = data.getPosture();
            if (posture != null) {
                iview.onPositionChange(posture);
            }
            Integer num = data.getNum();
            if (num != null) {
                iview.onBreathingChange(num, data.getOnline());
            }
            Float temperature = data.getTemperature();
            // Temperature is shown only when a setting is loaded, because the colour thresholds
            // come from it; the default colour is brand_color.
            if (temperature != null && setting != null) {
                int tempColor = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.brand_color  );
                // The old policy uses one switch, t_alert, and does not compare a high limit of
                // 255 or a low limit of 0. For example, with t_alert 1, t_high 37.5 and a reading
                // of 38.2 the colour becomes temp_high; with t_high 255 and t_low 36.0 it stays
                // brand_color.
                if (BabyVersionUtils.Companion.getInstance().isBabyTemperatureSettingPolicyOld(station.deviceBean.getFirmware_ver()) &&  setting.getT_alert() == 1) {
                    if (setting.getT_high() != 255.0F &&  temperature > setting.getT_high()) {
                        tempColor = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_high);
                    } else if (setting.getT_low() != 0.0F && temperature < setting.getT_low()) {
                        tempColor = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_low);
                    }
                } else {
                    // The newer policy has separate th_alert and tl_alert switches and no skipped
                    // limit values; the high limit is tested first, so a reading above t_high
                    // never gets temp_low.
                    if (setting.getTh_alert() == 1 && temperature > setting.getT_high()) {
                        tempColor = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_high);
                    } else if (setting.getTl_alert() == 1 && temperature < setting.getT_low()) {
                        tempColor = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_low);
                    }
                }
                // The colour was chosen from the raw reading, so only the displayed number is
                // converted with CtoF, and only when the global unit equals "℉"; any other value,
                // null included, shows the raw reading.
                Float temp = temperature;
                if(TextUtils.equals(DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().getValue(), "℉")) {
                    temp = MyFloat.parseFloat(FtoCUtils.CtoF(temperature));
                }
                iview.onTemperatureChange(temp, data.getTrend(), tempColor);
            }
            Integer active = data.getActivity();
            if (active != null) {
                iview.onActiveStatusChange(active == 1);
            }
            Integer rssi = data.getRssi();
            if (rssi != null) {
                iview.onBleSignChange(rssi);
            }
            Integer percent = data.getPercent();
            if (percent != null) {
                iview.onElectricChange(percent);
            }
            // This is reached only when every guard passed and alerts are not switched off, so the
            // alert button is set ON after the values are pushed.
            iview.onChangeAlertStatus(AlertButtonStatus.ON);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int logInfo2(BabyStationRealTimeObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo4(BabyStationRealTimeObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo6(BabyStationRealTimeObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo8(BabyStationRealTimeObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo10(BabyStationRealTimeObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Casts to the inferred unchecked type and throws, so checked exceptions pass through without
     * wrapping or a throws clause; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
