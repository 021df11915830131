/*
 * Subscriber for one camera's cloud-storage query, started by
 * VideoModel.fetchAllVideoCloudStorageStatus. It only logs the device's client id and the received
 * flag through LogAspect, and changes no state. The static join point part for that Log.i call is
 * built once when the class loads.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.bean.DeviceBean;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class VideoModel$2 implements Consumer<Boolean> {
    private static JoinPoint.StaticPart logAcceptPart;
    final VideoModel outer;
    /**
     * Supplies the client id shown in the log message.
     */
    final DeviceBean dataBean;

    static {
        initJoinPoints();
    }

    // static join point for the Log call routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("VideoModel.java", VideoModel$2.class);
        logAcceptPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 164);
    }

    VideoModel$2(VideoModel outer, DeviceBean dataBean) {
        this.outer = outer;
        this.dataBean = dataBean;
    }

    static final int logInfoAccept(VideoModel$2 consumer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void accept(Boolean queryCloudStatus) throws Exception {
        try {
            // For example, client id "abc" with true gives "云存储状态: clientId:abc 是否开通云存储:true".
            String message = "云存储状态: clientId:" + this.dataBean.getClient_id() + " 是否开通云存储:" + queryCloudStatus;
            JoinPoint joinPoint = Factory.makeJP(logAcceptPart, this, null, "VideoModel", message);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] state = {this, "VideoModel", message, joinPoint};
            Conversions.intValue(aspect.logAround(new VideoModel$2$AjcClosure1(state).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets accept write throw rethrow(...). A checked
        // Throwable raised from the aspect then leaves without being wrapped.
        throw (T) thrown;
    }
}
