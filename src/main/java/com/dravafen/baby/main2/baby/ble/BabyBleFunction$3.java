/*
 * Completes turning the alert switch on once a status result arrives. onStatus reads the current
 * settings from the function's view model and sets on_alert to 1. It then pushes the change,
 * starts setLearning for the device, logs through LogAspect and asks for the latest data. Finally
 * it tells the listener and marks the child's notification as ON. onError only forwards the error
 * text to the listener.
 */
package com.dravafen.baby.main2.baby.ble;

import android.util.Log;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.listener.OnOpenAlertListener;
import com.dravafen.baby.listener.OnStatusOff;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyBleFunction$3 implements OnStatusOff {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final BabyBleFunction function;
    /**
     * Notified after the setting is saved, or on error. If the settings are missing, it is never
     * called.
     */
    final OnOpenAlertListener onOpenAlertListener;

    BabyBleFunction$3(BabyBleFunction function, OnOpenAlertListener listener) {
        this.function = function;
        this.onOpenAlertListener = listener;
    }

    @Override
    public void onStatus(int status) {
        try {
            BabyDeviceSettingResponse.DeviceSettingBean data = this.function.deviceSettingViewModel.settingLiveData.getValue();
            // With no current settings, nothing is changed and neither listener method runs.
            if (data == null) {
                return;
            }

            // 1 is the value that BabyBleFunction$2 treats as alert on when it compares against
            // "1".
            data.setOn_alert(1);
            this.function.deviceSettingViewModel.updateSetting(data);
            // subscribe() with no arguments starts the request, but its result is not observed
            // here.
            BleModel.getInstance().setLearning(this.function.deviceBean).subscribe();
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "BabyBleFunction", "报警开关打开，发送指令获取实时数据");
            BabyBleFunction$3$AjcClosure1 closure = new BabyBleFunction$3$AjcClosure1(new Object[]{this, "BabyBleFunction", "报警开关打开，发送指令获取实时数据", point});
            Conversions.intValue(LogAspect.aspectOf().logAround(closure.linkClosureAndJoinPoint(4096)));

            BleModel.getInstance().getLastData();
            // The listener hears of success only after the setting update, the learning request
            // and the data request have been issued.
            this.onOpenAlertListener.onOpenAlertSuccessful();
            // The notification status is keyed by the child's id from the owning function.
            ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(this.function.childBean.getId(), AlertButtonStatus.ON);
        } catch (Throwable thrown) {
            // Any Throwable from the steps above propagates unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * Run by AjcClosure1 through the advice. target and joinPoint are unused, and Log.d's return
     * value is passed back.
     */
    static final int logDebug0(BabyBleFunction$3 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    @Override
    public void onError(String error) {
        // An error is forwarded unchanged, and no setting is touched.
        this.onOpenAlertListener.onOpenAlertFailure(error);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable. The declared return type only lets
        // callers write throw.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyBleFunction.java", BabyBleFunction$3.class);
        // Describes the call to the static Log.d(String, String) returning int, used for the
        // onStatus message.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 312);
    }

    static {
        // Fills the static part before onStatus can build a join point from it.
        ajc$preClinit();
    }
}
