/*
 * Error callback for a failed thermometer-info lookup. It logs one fixed info-level message under
 * the tag DeviceModel through LogAspect. The throwable is neither logged nor rethrown, so callers
 * that must react to the failure have to do so themselves, as UnbindDeviceMapper does by calling
 * onError right after accept.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerInfoErrorLogger implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        try {
            // The throwable is not part of the join point or the closure; only tag and message
            // travel with the call.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "DeviceModel", "getUnBindStationAndDevice: 获取额温枪报错");
            // Order must match the indices read in ThermometerInfoErrorLogger$LogClosure.run:
            // this, tag, message, join point.
            // Log.i is routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerInfoErrorLogger$LogClosure(new Object[]{this, "DeviceModel", "getUnBindStationAndDevice: 获取额温枪报错", joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            // A failure inside the logging path itself leaves accept unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
    static {
        ajc$preClinit();
    }

    /**
     * Logs at info level through Log.i even though this handles an error; every parameter but tag
     * and message is ignored.
     */
    static final int logInfo(ThermometerInfoErrorLogger ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DeviceModel.java", ThermometerInfoErrorLogger.class);
        // Describes a call to Log.i(String, String) returning int under source name
        // DeviceModel.java.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 140);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
