/*
 * Handles the step after a delete attempt in an RxJava chain, taking a Boolean that says whether
 * the delete succeeded. On success with a stored device entry, it continues with a server-side
 * unbind by device id. On success without an entry, it emits true, and on failure it emits an
 * error. Both Log.i calls go through LogAspect's around advice, each with its own static join
 * point and its own closure class ($7$AjcClosure1 and $7$AjcClosure3).
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$7 implements Function<Boolean, ObservableSource<Boolean>> {
    /**
     * Join points for the two logged Log.i calls. Both are built in the static initializer before
     * apply can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final DravaFenBabyBindVideoActivity activity;
    /**
     * Device entry captured when this step was built. It may be null, and null selects the
     * no-entry branch.
     */
    final DeviceBasicInfoEntity videoInfo;

    static {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$7.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 450);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 454);
    }

    DravaFenBabyBindVideoActivity$7(DravaFenBabyBindVideoActivity activity, DeviceBasicInfoEntity videoInfo) {
        this.activity = activity;
        this.videoInfo = videoInfo;
    }

    public ObservableSource<Boolean> apply(Boolean isDeleteVideoSucc) throws Exception {
        try {
            if (isDeleteVideoSucc.booleanValue()) {
                String tag = this.activity.TAG;
                // The message ends with whether videoInfo is null. For example, it ends with false
                // when an entry is held.
                String msg = "apply: 删除设备成功 " + (this.videoInfo == null);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$7$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
                if (this.videoInfo != null) {
                    // The unbind goes through DeviceModel using the entry's device id, under
                    // retryWhen with RetryWhenFail(2, 1000L). Its emissions become this step's
                    // output in place of the input flag.
                    return DeviceModel.getInstance().unbindDeviceSafe(this.videoInfo.getDevId()).retryWhen(new RetryWhenFail(2, 1000L));
                }
                tag = this.activity.TAG;
                String noEntryMsg = "apply: 可能是重试等流程,本地缓存已经删除了";
                JoinPoint noEntryJoinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, noEntryMsg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$7$AjcClosure3(new Object[]{this, tag, noEntryMsg, noEntryJoinPoint}).linkClosureAndJoinPoint(4096)));
                // With no entry left to unbind, the step still reports true, so downstream sees
                // success rather than an error.
                return Observable.just(Boolean.valueOf(true));
            }
            // A failed delete becomes an error signal carrying a RuntimeException with an empty
            // message, instead of a value.
            return Observable.error(new RuntimeException(""));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Original Log.i calls, invoked through the logging aspect
    static final int i_aroundBody0(DravaFenBabyBindVideoActivity$7 function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(DravaFenBabyBindVideoActivity$7 function, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows the advice's throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
