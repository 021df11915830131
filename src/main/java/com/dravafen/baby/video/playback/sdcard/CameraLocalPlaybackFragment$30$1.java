/*
 * Bridges the result callback of the alarm-message query into the Rx emitter supplied by
 * CameraLocalPlaybackFragment$30. On success it logs the list size, emits the list and then
 * completes. On error it logs the code and message with Log.e and signals a RuntimeException with
 * a fixed text to the emitter. Log.i goes through LogAspect.logAround with a closure that reaches
 * i_aroundBody0, and Log.e does the same through e_aroundBody2.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$30$1 implements IThingResultCallback<List<CameraMessageBean>> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Emitter of the subscription that started the query; results reach subscribers only through
     * it.
     */
    final ObservableEmitter emitter;
    /**
     * Outer subscribe object, used here only to reach the fragment's TAG.
     */
    final CameraLocalPlaybackFragment$30 parent;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$30$1.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1903);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1910);
    }

    CameraLocalPlaybackFragment$30$1(CameraLocalPlaybackFragment$30 parent, ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(List<CameraMessageBean> list) {
        try {
            // list.size() is read before anything is emitted, so a null list throws here and
            // leaves through rethrow instead of reaching onNext.
            String msg = "报警消息获取成功, size:" + list.size();
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, this.parent.fragment.TAG, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$30$1$AjcClosure1(new Object[]{this, this.parent.fragment.TAG, msg, point}).linkClosureAndJoinPoint(4096)));
            // One onNext followed by onComplete, so each query delivers exactly one list
            // downstream.
            this.emitter.onNext(list);
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody0(CameraLocalPlaybackFragment$30$1 target, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int e_aroundBody2(CameraLocalPlaybackFragment$30$1 target, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        try {
            String msg = "报警消息获取失败, errorCode:" + errorCode + " errorMessage:" + errorMessage;
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, this.parent.fragment.TAG, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$30$1$AjcClosure3(new Object[]{this, this.parent.fragment.TAG, msg, point}).linkClosureAndJoinPoint(4096)));
            // The SDK error code and message go only to the log; downstream receives a generic
            // RuntimeException and cannot tell the codes apart.
            this.emitter.onError(new RuntimeException("报警消息获取失败"));
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
