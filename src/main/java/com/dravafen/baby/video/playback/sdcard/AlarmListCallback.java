/*
 * Filters the device's report messages down to those from the current day that carry attached
 * pictures, and delivers the outcome to an RxJava emitter. Success emits the filtered list and
 * completes. Failure logs the error code and message through LogAspect, then emits an empty list
 * and completes. On both paths the stream gets one onNext followed by onComplete, so downstream
 * code sees a request failure as an empty result.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.utils.DateUtil;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AlarmListCallback implements IThingDataCallback<MessageListBean> {
    /**
     * Built once in the static initializer and reused by every onError log call.
     */
    private static JoinPoint.StaticPart logStaticPart0;
    final AlarmListSubscriber subscriber;
    final ObservableEmitter emitter;

    static {
        initStaticParts();
    }

    // join point description for the Log.i call routed through LogAspect
    private static void initStaticParts() {
        Factory factory = new Factory("CameraPlaybackBySdcardModel.java", AlarmListCallback.class);
        logStaticPart0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 83);
    }

    AlarmListCallback(AlarmListSubscriber subscriber, ObservableEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(MessageListBean result) {
        List<MessageBean> data = new ArrayList<>();
        for (MessageBean messageBean : result.getDatas()) {
            // The day start is recomputed for each message from the current clock, given in
            // seconds, so getTime is compared in the same unit.
            long startTime = DateUtil.getDayStartTime(System.currentTimeMillis() / 1000);
            // Both tests must pass. A message stamped exactly at the day start is dropped because
            // the comparison is strict, and a null or empty attachPics string is also dropped.
            if (messageBean.getTime() > startTime && !TextUtils.isEmpty(messageBean.getAttachPics())) {
                data.add(messageBean);
            }
        }
        emitter.onNext(data);
        emitter.onComplete();
    }

    /**
     * LogAspect reaches this body only through AlarmListCallbackClosure1.run, which returns the
     * int from Log.i.
     */
    static final int logInfoAroundBody0(AlarmListCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        try {
            String info = "获取摄像头本地报警推送列表失败: errorCode" + errorCode + " errorMsg:" + errorMessage;
            JoinPoint point = Factory.makeJP(logStaticPart0, this, null, "CameraPlaybackBySdcardM", info);
            // The order must match the indexes AlarmListCallbackClosure1.run reads: callback, tag,
            // message, join point.
            Object[] args = {this, "CameraPlaybackBySdcardM", info, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new AlarmListCallbackClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            // Emitting an empty list here, rather than calling onError, keeps subscribers on their
            // normal path.
            emitter.onNext(new ArrayList<MessageBean>());
            emitter.onComplete();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // throws the checked Throwable from the aspect without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
