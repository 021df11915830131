/*
 * Holds the Tuya home id in one shared instance, caching it in a field and persisting it under the
 * SPUtils key homeId, and reads the stored TUYA_MAIL value. setHomeId logs through LogAspect
 * before updating field and storage; getHomeId reloads from storage whenever the cached value is
 * zero or negative.
 */
package com.dravafen.baby.sharepreference;

import android.util.Log;

import com.dravafen.baby.utils.sp.SPUtils;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SpTuya {
    private static final String TAG = "SpTuya";
    private static JoinPoint.StaticPart logPoint;
    /**
     * Cached copy of the stored home id; it is 0 until set or loaded, and any value of 0 or less
     * counts as not loaded.
     */
    private long homeId;

    static {
        initLogPoints();
    }

    private static void initLogPoints() {
        Factory factory = new Factory("SpTuya.java", SpTuya.class);
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 36);
    }

    private SpTuya() {
    }

    public static SpTuya getInstance() {
        return Holder.instance;
    }

    // Body of the Log call that LogAspect wraps.
    static final int logInfo(SpTuya spTuya, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    public void setHomeId(long homeId) {
        try {
            // The closure's state starts with this, which SpTuya$InfoClosure passes on to logInfo.
            Conversions.intValue(LogAspect.aspectOf().logAround(new SpTuya$InfoClosure(new Object[]{this, SpTuya.class.getSimpleName(), "setHomeId: " + homeId, Factory.makeJP(logPoint, this, null, "SpTuya", "setHomeId: " + homeId)}).linkClosureAndJoinPoint(4096)));
            this.homeId = homeId;
            SPUtils.putLong("homeId", homeId);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public long getHomeId() {
        // After a restart the field is 0, so the first call reads the stored value, e.g. 42 saved
        // earlier, and caches it; if storage also gives 0 or less, the read repeats on every call.
        if (homeId <= 0) {
            homeId = SPUtils.getLong("homeId");
            return homeId;
        }
        return homeId;
    }


    /**
     * The JVM creates instance when getInstance first touches Holder, exactly once and without
     * explicit locking.
     */
    private static class Holder {
        private static final SpTuya instance = new SpTuya();

        private Holder() {
        }
    }

    public String getTuyaEmail() {
        return SPUtils.getString("TUYA_MAIL");
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
