/*
 * Updates the alarm buttons of the FullScreenVideoActivity it is built with when baby alarm
 * settings change: the icons on tvBabyAlert, tvMovementAlert, tvRolloverAlert and tvTempAlert, and
 * which of those buttons are visible. The loading and message callbacks forward to the activity,
 * with default strings when the message is empty; the unit, threshold, drop and baby-status
 * callbacks do nothing. Four switch callbacks act: total, breathing, rollover and temperature.
 * Each first hands a Log.i call to LogAspect.logAround, through a closure and a join point built
 * from static parts prepared once when the class loads, and only then changes the views.
 */
package com.dravafen.baby.video;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.setting.baby.IBabySettingView;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyAlarmSettingView implements IBabySettingView {
    /**
     * One static join point part per logged switch callback, shared by all instances and filled by
     * initCallSites when the class loads; each describes the static call Log.i(String tag, String
     * msg) that returns int.
     */
    private static JoinPoint.StaticPart totalLogCallSite;
    private static JoinPoint.StaticPart breathingLogCallSite;
    private static JoinPoint.StaticPart rolloverLogCallSite;
    private static JoinPoint.StaticPart temperatureLogCallSite;
    /**
     * Supplies the TAG, cached baby device, device bean and view binding that the callbacks read;
     * binding and deviceBean are dereferenced with no null check.
     */
    final FullScreenVideoActivity activity;

    static {
        // Runs before any instance exists, so the four StaticParts are set by the time any switch
        // callback passes one to Factory.makeJP.
        initCallSites();
    }

    private static void initCallSites() {
        // The Factory is tied to this class; every makeSJP pairs the method-call kind with the
        // same Log.i signature and differs only in the trailing source position.
        Factory factory = new Factory("FullScreenVideoActivity.java", BabyAlarmSettingView.class);
        totalLogCallSite = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 1090);
        breathingLogCallSite = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 1115);
        rolloverLogCallSite = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 1148);
        temperatureLogCallSite = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 1158);
    }

    BabyAlarmSettingView(FullScreenVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowLoading() {
        activity.startLoading();
    }

    @Override
    public void onDismissLoading() {
        activity.stopLoading();
    }

    @Override
    public void onShowFailMsg(String msg) {
        String errorMsg;
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // setup_failed string resource.
        if (TextUtils.isEmpty(msg)) {
            errorMsg = activity.getString(R.string.setup_failed);
        } else {
            errorMsg = msg;
        }
        activity.showErrorMsg(errorMsg);
    }

    @Override
    public void onShowSuccessMsg(String msg) {
        String successMsg;
        // Same fallback as onShowFailMsg: a null or empty message becomes the save_succ string.
        if (TextUtils.isEmpty(msg)) {
            successMsg = activity.getString(R.string.save_succ);
        } else {
            successMsg = msg;
        }
        activity.showSuccessMsg(successMsg);
    }

    /**
     * The unit and threshold-value callbacks are empty, so these changes leave this screen
     * untouched.
     */
    @Override
    public void onTempUnitChanged(int tempUnit) {

    }

    @Override
    public void onHighTempValueAlarmChange(float value) {

    }

    @Override
    public void onLowTempValueAlarmChange(float value) {

    }

    @Override
    public void onDropTempValueAlarmChanged(int value) {

    }

    @Override
    public void onBreathingAlarmValueChanged(int value) {

    }

    /**
     * Performs the real Log.i for the total switch; target and joinPoint go unused and exist only
     * so the closure can pass its whole state; package-visible so
     * BabyAlarmSettingViewTotalLogClosure can call it.
     */
    static final int totalAlarmLogBody(BabyAlarmSettingView target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onTotalAlarmSwitchChanged(boolean isOpen, boolean isMutex) {
        // The try catches every Throwable, including checked ones that logAround may throw, and
        // hands it to rethrow unchanged.
        try {
            String tag = activity.TAG;
            String msg = "baby 报警开关设置回调：" + isOpen;
            // The join point records this as the caller, no target because Log.i is static, and
            // tag and msg as the arguments.
            JoinPoint joinPoint = Factory.makeJP(totalLogCallSite, this, null, tag, msg);
            // The state array order (this, tag, msg, joinPoint) must match the indices the
            // closure's run reads; intValue unboxes what logAround returns and the value is
            // discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyAlarmSettingViewTotalLogClosure(
                    new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Without a cached baby device the type check below cannot be made, so the views keep
            // their state; the log call has already been made at this point.
            if (activity.babyInCache == null) {
                return;
            }
            // Example: isOpen true on a DEVICE_FEVER device shows the movement and temperature
            // alerts and hides rollover; isOpen false hides all three whatever the device type.
            if (isOpen) {
                activity.binding.tvBabyAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_switch_total_on, 0, 0);
                // 显示移动报警和体温报警
                activity.binding.tvMovementAlert.setVisibility(View.VISIBLE);
                if (activity.babyInCache.getType() != DeviceType.DEVICE_FEVER) {
                    activity.binding.tvRolloverAlert.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.tvRolloverAlert.setVisibility(View.GONE);
                }
                activity.binding.tvTempAlert.setVisibility(View.VISIBLE);
            } else {
                activity.binding.tvBabyAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_switch_total_off, 0, 0);
                // 隐藏移动、翻身和体温报警
                activity.binding.tvMovementAlert.setVisibility(View.GONE);
                activity.binding.tvRolloverAlert.setVisibility(View.GONE);
                activity.binding.tvTempAlert.setVisibility(View.GONE);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int breathingAlarmLogBody(BabyAlarmSettingView target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onBreathingAlarmSwitchChanged(boolean isOpen, boolean isMutex) {
        try {
            String tag = activity.TAG;
            String msg = "baby 呼吸报警开关设置回调：" + isOpen;
            JoinPoint joinPoint = Factory.makeJP(breathingLogCallSite, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyAlarmSettingViewBreathingLogClosure(
                    new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            if (activity.babyInCache == null) {
                return;
            }
            // Type 6 devices and firmware 4.x use the fever icons
            if (activity.babyInCache.getType() == DeviceType.DEVICE_FEVER || (!TextUtils.isEmpty(activity.babyInCache.getFirmware_ver()) && activity.babyInCache.getFirmware_ver().startsWith("4."))) {
                if (isOpen) {
                    activity.binding.tvMovementAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_movement_alert_fever_on, 0, 0);
                } else {
                    activity.binding.tvMovementAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_movement_alert_fever_off, 0, 0);
                }
            } else {
                // For devices outside the first branch, LanguageActivity.isFDAPre() selects the
                // FDA icon set or the default set, and isOpen then selects the on or off variant.
                if (LanguageActivity.isFDAPre()) {
                    if (isOpen) {
                        activity.binding.tvMovementAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_movement_alert_fda_on, 0, 0);
                    } else {
                        activity.binding.tvMovementAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_movement_alert_fda_off, 0, 0);
                    }
                } else {
                    if (isOpen) {
                        activity.binding.tvMovementAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_movement_alert_on, 0, 0);
                    } else {
                        activity.binding.tvMovementAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_movement_alert_off, 0, 0);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The drop switch and temperature type callbacks are empty here.
     */
    @Override
    public void onDropAlarmSwitchChanged(boolean isOpen, boolean isMutex) {

    }

    @Override
    public void onTempTypeChanged(int tempType) {

    }

    static final int rolloverAlarmLogBody(BabyAlarmSettingView target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onRolloverAlarmSwitchChanged(boolean isOpen) {
        try {
            String tag = activity.TAG;
            String msg = "baby 俯卧报警开关设置回调：" + isOpen;
            JoinPoint joinPoint = Factory.makeJP(rolloverLogCallSite, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyAlarmSettingViewRolloverLogClosure(
                    new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Only the icon changes here; visibility of tvRolloverAlert is set by
            // onTotalAlarmSwitchChanged, and this path does not read babyInCache.
            if (isOpen) {
                activity.binding.tvRolloverAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_rollover_alert_on, 0, 0);
            } else {
                activity.binding.tvRolloverAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_rollover_alert_off, 0, 0);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The baby status show and hide callbacks are empty.
     */
    @Override
    public void onShowBabyStatus() {

    }

    @Override
    public void onHideBabyStatus() {

    }

    static final int temperatureAlarmLogBody(BabyAlarmSettingView target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onTemperatureAlarmSwitchChanged(boolean isOpen, boolean isMutex) {
        try {
            String tag = activity.TAG;
            String msg = "baby 温度报警开关设置回调：" + isOpen;
            JoinPoint joinPoint = Factory.makeJP(temperatureLogCallSite, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyAlarmSettingViewTemperatureLogClosure(
                    new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The type is read from activity.deviceBean, not babyInCache; for any type other than
            // DEVICE_FEVER the temperature icon stays as it is and only the log call has an
            // effect.
            if (activity.deviceBean.getType() == DeviceType.DEVICE_FEVER) {
                if (isOpen) {
                    activity.binding.tvTempAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_temp_alert_on, 0, 0);
                } else {
                    activity.binding.tvTempAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_temp_alert_off, 0, 0);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows whatever the log aspect throws without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T means checked exceptions escape without being declared; the
        // RuntimeException return type lets callers write throw rethrow(...) so the catch block
        // visibly ends there.
        throw (T) thrown;
    }
}
