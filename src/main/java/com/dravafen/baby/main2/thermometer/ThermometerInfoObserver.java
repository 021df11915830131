/*
 * Handles the result of fetching a thermometer's details for one of two screens, chosen by the
 * constructor used. Exactly one of activity and infoActivity is set and the other is null. On
 * success it writes into that screen's binding; for the settings screen it also stores the entity
 * and installs the unit radio listeners. On failure it only logs an error, sending Log.e through
 * LogAspect's around advice with a ThermometerInfoObserverClosure.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Fills the settings screen from the fetched entity: the name, the unit radios and the online
 * status. Built for the info screen instead, it fills the device info fields through that
 * activity's binding, so it is subscribed only after onCreate has inflated it.
 */
class ThermometerInfoObserver extends UISafeBaseObserver<ForeheadThermometerEntity, LifecycleOwner> {
    /**
     * Static description of the Log.e call, built once at class load.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Non-null only when built by the first constructor; the Celsius and Fahrenheit listeners
     * reach deviceId through it.
     */
    final SettingThermometerActivity activity;
    final ThermometerInfoActivity infoActivity;

    static {
        ajc$preClinit();
    }

    // Join point for the logging advice around Log.e
    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingThermometerActivity.java", ThermometerInfoObserver.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 164);
    }

    ThermometerInfoObserver(SettingThermometerActivity activity, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.activity = activity;
        this.infoActivity = null;
    }

    ThermometerInfoObserver(ThermometerInfoActivity infoActivity, LifecycleOwner owner) {
        super(owner);
        this.activity = null;
        this.infoActivity = infoActivity;
    }

    @Override
    public void onSuccess(ForeheadThermometerEntity entity) {
        // The info-screen branch returns early, so no settings-screen field or listener is
        // touched.
        if (infoActivity != null) {
            infoActivity.binding.tvDeviceIdContent.setText(entity.getClientId());
            infoActivity.binding.tvFirmwareVersionContent.setText(entity.getFirmwareVersion());
            // The timestamp is passed as its decimal string, for example 12345 becomes "12345",
            // for DateUtil to format.
            infoActivity.binding.tvLastSyncContent.setText(DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(entity.getLastSyncTime()), true, true));
            // The signal gets a dBm suffix, for example -60 becomes "-60dBm".
            infoActivity.binding.tvBleSignalContent.setText(entity.getBleSignal() + "dBm");
            return;
        }
        // Storing the entity enables the name click in SettingThermometerActivity.
        activity.entity = entity;
        // String.valueOf turns a null name into the text "null" instead of throwing.
        activity.binding.tvDeviceName.setText(String.valueOf(entity.getName()));
        // isC is checked first; if neither isC nor isF is true, no radio changes.
        if (entity.isC()) {
            activity.binding.rbTypeC.setChecked(true);
        } else if (entity.isF()) {
            activity.binding.rbTypeF.setChecked(true);
        }
        if (entity.isOnline()) {
            activity.binding.tvStatus.setText(R.string.onLine);
            activity.binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.brand_color));
        } else {
            activity.binding.tvStatus.setText(R.string.off_line);
            activity.binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.title_4));
        }
        // Listeners are attached only after the radios are set from the fetched unit, so the
        // initial setChecked does not send a unit change back to the device.
        activity.binding.rbTypeC.setOnCheckedChangeListener(new CelsiusCheckedListener(this));
        activity.binding.rbTypeF.setOnCheckedChangeListener(new FahrenheitCheckedListener(this));
    }

    /**
     * Makes the actual Log.e call for the closure; the observer and join point arguments are
     * unused.
     */
    static final int e_aroundBody0(ThermometerInfoObserver observer, String tag, String msg, Throwable tr, JoinPoint point) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            // The tag comes from whichever screen this observer serves.
            String tag = infoActivity != null ? infoActivity.TAG : activity.TAG;
            // With three call arguments the join point takes them as an array, unlike the two
            // separate arguments in DeleteObserver.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null,
                    new Object[]{tag, "onFail: 获取额温枪信息报错", e});
            // The order must match ThermometerInfoObserverClosure.run: observer, tag, message,
            // exception, join point.
            Object[] args = {this, tag, "onFail: 获取额温枪信息报错", e, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerInfoObserverClosure(args).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            // Rethrown unchanged through rethrow$, which uses an unchecked cast so no checked
            // exception has to be declared.
            throw rethrow$(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
