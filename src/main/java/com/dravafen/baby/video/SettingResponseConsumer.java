/*
 * Handles a device-settings response for FullScreenVideoActivity as an RxJava Consumer. It first
 * ends the loading state, then compares the returned data with the activity's settingBean. Equal
 * data is logged and shown as a connection-timeout error. Different data replaces settingBean, is
 * logged and leads to onSettingSuccess. Both log lines go through LogAspect.logAround, using
 * closures and static join point parts that are set up when the class loads.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SettingResponseConsumer implements Consumer<BabyDeviceSettingResponse> {
    /**
     * Static parts for the two Log.i calls, one per branch of accept, set once by initCallSites.
     */
    private static JoinPoint.StaticPart timeoutLogCallSite;
    private static JoinPoint.StaticPart successLogCallSite;
    final FullScreenVideoActivity activity;

    static {
        initCallSites();
    }

    private static void initCallSites() {
        Factory factory = new Factory("FullScreenVideoActivity.java", SettingResponseConsumer.class);
        timeoutLogCallSite = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 554);
        successLogCallSite = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 558);
    }

    SettingResponseConsumer(FullScreenVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BabyDeviceSettingResponse babyDeviceSettingResponse) throws Exception {
        try {
            // Loading stops before the comparison, so it ends on both branches; a null getData()
            // makes equals throw a NullPointerException, which rethrow passes on unchanged.
            activity.stopLoading();
            // Unchanged settings are treated as a timed-out update
            if (babyDeviceSettingResponse.getData().equals(activity.settingBean)) {
                String tag = activity.TAG;
                String msg = "startTimeout: 真正的超时";
                JoinPoint joinPoint = Factory.makeJP(timeoutLogCallSite, this, null, tag, msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new SettingResponseConsumerTimeoutLogClosure(
                        new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
                activity.showErrorMsg(activity.getString(R.string.connection_timeout));
            } else {
                // settingBean is replaced before the success log and onSettingSuccess, so the next
                // response is compared with this data.
                activity.settingBean = babyDeviceSettingResponse.getData();
                String tag = activity.TAG;
                String msg = "accept: 设置成功";
                JoinPoint joinPoint = Factory.makeJP(successLogCallSite, this, null, tag, msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new SettingResponseConsumerSuccessLogClosure(
                        new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
                activity.onSettingSuccess();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The real Log.i calls behind the two closures; target and joinPoint go unused and are present
     * only to match the closure state.
     */
    static final int timeoutLogBody(SettingResponseConsumer target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int successLogBody(SettingResponseConsumer target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows whatever the log aspect throws without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets checked Throwables from logAround leave accept unchanged; the RuntimeException
        // return type lets the catch block end with throw rethrow(...).
        throw (T) thrown;
    }
}
