/*
 * Completes turning the alert switch off once a status result arrives. Both onStatus and onError
 * first clear the function's onCloseAlertListener field. onStatus then sets on_alert to 0 in the
 * current settings, pushes them and starts setLearning for the device. It resets the child's
 * notification content, tells this object's listener, shows a success toast and logs through
 * LogAspect. onError passes the error text to the listener.
 */
package com.dravafen.baby.main2.baby.ble;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.listener.OnCloseAlertListener;
import com.dravafen.baby.listener.OnStatusOff;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.utils.ToastUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyBleFunction$4 implements OnStatusOff {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final BabyBleFunction function;
    /**
     * The listener captured at construction. The function's own field is cleared, but this
     * reference is kept so it can still be notified.
     */
    final OnCloseAlertListener onCloseAlertListener;

    BabyBleFunction$4(BabyBleFunction function, OnCloseAlertListener listener) {
        this.function = function;
        this.onCloseAlertListener = listener;
    }

    @Override
    public void onStatus(int status) {
        try {
            // Cleared before the null check, so the function's field is reset even when the
            // settings are missing and nothing else happens.
            this.function.onCloseAlertListener = null;
            BabyDeviceSettingResponse.DeviceSettingBean data = this.function.deviceSettingViewModel.settingLiveData.getValue();
            // With no current settings, the listener is not told and no toast is shown.
            if (data == null) {
                return;
            }

            // 0 marks the alert as off, the opposite of the 1 written by BabyBleFunction$3.
            data.setOn_alert(0);
            this.function.deviceSettingViewModel.updateSetting(data);
            BleModel.getInstance().setLearning(this.function.deviceBean).subscribe();
            // The notification text fields are reset to "--" for this child's id.
            ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(this.function.childBean.getId(), "--", "--", "--", -1);
            this.onCloseAlertListener.onCloseAlertSuccessful();
            // The message text is read from the owning fragment's resources, so that fragment must
            // be attached at this point.
            ToastUtil.showSuccess(this.function.fragment.getString(R.string.device_is_turned_off));
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "BabyBleFunction", "报警开关关闭，更新界面为关闭状体");
            BabyBleFunction$4$AjcClosure1 closure = new BabyBleFunction$4$AjcClosure1(new Object[]{this, "BabyBleFunction", "报警开关关闭，更新界面为关闭状体", point});
            // Logging comes last here, after the listener and the toast.
            Conversions.intValue(LogAspect.aspectOf().logAround(closure.linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            // Any Throwable from the steps above propagates unchanged through rethrow$.
            throw rethrow$(thrown);
        }

    }

    /**
     * Run by AjcClosure1 through the advice. Only tag and msg are used, and Log.d's result is
     * returned.
     */
    static final int logDebug0(BabyBleFunction$4 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    @Override
    public void onError(String error) {
        // Cleared first, as in onStatus, so the function no longer holds the listener after either
        // outcome.
        this.function.onCloseAlertListener = null;
        this.onCloseAlertListener.onCloseAlertFailure(error);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original object. The RuntimeException return type only lets
        // callers write throw.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyBleFunction.java", BabyBleFunction$4.class);
        // Describes the call to the static Log.d(String, String) returning int, used in onStatus.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 348);
    }

    static {
        // Sets the static part before any onStatus call needs it.
        ajc$preClinit();
    }
}
