/*
 * Pushes each real-time reading into the foreground notification for the currently selected child.
 * A reading goes on only if it is non-null, its client id maps to a known device, and that device
 * belongs to the selected child; otherwise the call returns and leaves the notification unchanged.
 * When the device's settings are missing or on_alert is non-zero, the service's parse helpers
 * format breathing, position and temperature, and these are shown. When on_alert is exactly 0, it
 * logs through LogAspect and shows placeholders. Any Throwable is rethrown unchecked.
 */
package com.dravafen.baby.service;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("unchecked")
class RealTimeDataObserver implements Observer<BabyRealTimeData> {
    private static JoinPoint.StaticPart logStaticPart;
    private final RealDataService service;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("RealDataService.java", RealTimeDataObserver.class);
        logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 360);
    }

    RealTimeDataObserver(RealDataService service) {
        this.service = service;
    }

    @Override
    public void onChanged(BabyRealTimeData data) {
        try {
            if (data == null) {
                return;
            }

            String clientId = data.getClientId();
            // BabyModel resolves the client id to a device; a null result means that device is not
            // known there.
            DeviceBean device = BabyModel.getInstance().getDeviceByClientId(clientId);

            if (device == null) {
                return;
            }

            String currentSelectChildId = ChildModel.getInstance().getCurrentSelectChildId();
            // TextUtils.equals treats two nulls as equal, so a null selected id still matches a
            // device with a null child id.
            if (!TextUtils.equals(currentSelectChildId, device.getChild_id())) {
                return;
            }

            // Settings come from the current value of this device's settings LiveData, which can
            // be null.
            BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = DravafenGlobalViewModel.Companion
                    .deviceSettingViewModel(device.getId())
                    .settingLiveData.getValue();

            // Null settings are treated like alert on. Example: on_alert 1 or 2 shows data, and
            // only exactly 0 shows placeholders.
            if (deviceSettingBean == null || deviceSettingBean.getOn_alert() != 0) {
                String breathing = service.parseBreathingToShow(data, device, deviceSettingBean);
                String position = service.parsePositionToShow(data);
                // The temperature model supplies both the text and the trend int for the
                // notification.
                RealDataService.TemperatureModel temperatureModel = service.parseTemperatureToShow(data, device);
                ForegroundNotificationManager.getNotificationUtilsManager()
                        .setNotificationManagerContent(device.getChild_id(), breathing, position, temperatureModel.temp, temperatureModel.trend);
            } else {
                String msg = "该实时数据报警总开关关闭,不显示数据";
                // Log.i call routed through LogAspect
                JoinPoint point = Factory.makeJP(logStaticPart, this, null, "RealDataService", msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new RealTimeDataObserverAjcClosure1(new Object[]{this, "RealDataService", msg, point})
                        .linkClosureAndJoinPoint(4096)));
                // Writes "--" for all three texts and a trend of -1 for this child in place of the
                // reading.
                ForegroundNotificationManager.getNotificationUtilsManager()
                        .setNotificationManagerContent(device.getChild_id(), "--", "--", "--", -1);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final int logInfo(RealTimeDataObserver observer, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // logAround declares Throwable; rethrow it unchecked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
