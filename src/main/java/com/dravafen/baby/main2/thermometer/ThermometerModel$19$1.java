/*
 * Receives the asynchronous reply to a one-entry log query and turns it into the outcome of the
 * waiting Observable. On success the JSON string is parsed into ThermometerLogResponse and the
 * first entry of its list is emitted. An empty string, an empty or missing list, or a parse
 * failure each become an ApiException. An SDK error is logged and forwarded as an ApiException
 * that carries its code and message. Each path ends with onComplete after its onNext or onError.
 */
package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$19$1 implements IThingDataCallback<String> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Emitter of the Observable built in ThermometerModel$19, and the only route from this
     * callback back to the subscriber.
     */
    final ObservableEmitter emitter;
    final ThermometerModel$19 parent;

    static {
        ajc$preClinit();
    }

    ThermometerModel$19$1(ThermometerModel$19 parent, ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    public void onSuccess(String result) {
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$19$1$AjcClosure1(new Object[]{this, "ThermometerModel", "onSuccess: 查询最新一条数据日志 " + result, Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", "onSuccess: 查询最新一条数据日志 " + result)}).linkClosureAndJoinPoint(4096)));
            if (StringUtil.isEmpty(result)) {
                // The RxJava create emitter ignores onComplete once onError has run, so the
                // onComplete calls that follow an error do not reach the subscriber.
                this.emitter.onError(new ApiException("查询结果异常"));
                this.emitter.onComplete();
                return;
            }
            try {
                List dps = new Gson().fromJson(result, ThermometerLogResponse.class).getDps();
                if (dps == null || dps.isEmpty()) {
                    this.emitter.onError(new ApiException("数据查询为空"));
                    this.emitter.onComplete();
                } else {
                    // Only the first entry is emitted; any further entries are ignored.
                    this.emitter.onNext((ThermometerLogBean) dps.get(0));
                    this.emitter.onComplete();
                }
            } catch (Exception e) {
                this.emitter.onError(new ApiException("json转换异常"));
                this.emitter.onComplete();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void onError(String code, String message) {
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$19$1$AjcClosure3(new Object[]{this, "ThermometerModel", "onError: " + code + ":" + message, Factory.makeJP(ajc$tjp_1, this, null, "ThermometerModel", "onError: " + code + ":" + message)}).linkClosureAndJoinPoint(4096)));
            // For code "500" and message "timeout" the exception text is "500:timeout".
            this.emitter.onError(new ApiException(code + ":" + message));
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$19$1.class);
        // Two descriptors, one per Log.i call: tjp_0 for the onSuccess log and tjp_1 for the
        // onError log.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 954);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 978);
    }

    static final int i_aroundBody0(ThermometerModel$19$1 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(ThermometerModel$19$1 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
