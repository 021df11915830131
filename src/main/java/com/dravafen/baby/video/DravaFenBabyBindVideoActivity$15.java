/*
 * Observes a String request and completes the bind in the UI when it succeeds. On success it logs,
 * selects the bound child, stops message 1 on the handler, marks step 3, finishes the progress
 * view, shows the success text, vibrates once, and schedules onBindSuccess two seconds later on
 * the main thread. On failure it logs the error and calls onBindError(0) and pairTimeoutHelp.
 * Logging goes through LogAspect closures built from the static join point parts made in the class
 * initializer.
 */
package com.dravafen.baby.video;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.alert.VibratorTool;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$15 extends UISafeBaseObserver<String, LifecycleOwner> {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Holds the handler, the binding views, bindChildId and the bindTimeDelaySubscribe slot that
     * onSuccess replaces.
     */
    final DravaFenBabyBindVideoActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$15.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 942);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 963);
    }

    DravaFenBabyBindVideoActivity$15(DravaFenBabyBindVideoActivity activity, LifecycleOwner owner) {
        super(owner);
        this.activity = activity;
    }

    public void onSuccess(String t) {
        try {
            Object[] closureState = new Object[4];
            closureState[0] = this;
            closureState[1] = this.activity.TAG;
            // The response text is appended to the message, so it shows up in the log.
            closureState[2] = "onResponse: 绑定摄像头和baby的关系成功 " + t;
            closureState[3] = Factory.makeJP(ajc$tjp_0, this, null, closureState[1], closureState[2]);
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$15$AjcClosure1(closureState).linkClosureAndJoinPoint(4096)));
            // Selects the child that was just bound so later screens use it.
            ChildModel.getInstance().setCurrentSelectChildId(this.activity.bindChildId);
            // Removes pending message 1 so its handler work does not run after success.
            this.activity.handler.removeMessages(1);
            this.activity.onBindStep(3);
            this.activity.binding.spvView.progressFinish();
            this.activity.binding.tvRemind.setText(this.activity.getString(R.string.bind_success));
            VibratorTool.getOneVibrator(AppContext.INSTANCE.getAppContext());
            // Disposes a pending delay from an earlier success, so only the newest timer calls
            // onBindSuccess.
            if (!(this.activity.bindTimeDelaySubscribe == null || this.activity.bindTimeDelaySubscribe.isDisposed())) {
                this.activity.bindTimeDelaySubscribe.dispose();
            }
            // Single.timer waits on a new thread and delivers on the main thread, so a success at
            // time T opens onBindSuccess at about T+2s; timer errors are only printed.
            this.activity.bindTimeDelaySubscribe = Single.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(delay -> this.activity.onBindSuccess(), Throwable::printStackTrace);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int logInfo(DravaFenBabyBindVideoActivity$15 observer, String TAG, String msg, JoinPoint joinPoint) {
        return Log.i(TAG, msg);
    }

    /**
     * Logs through the error closure, then reports the failure to the activity; nothing set by
     * onSuccess is touched.
     */
    public void onFail(ApiException e) {
        try {
            Object[] closureState = new Object[5];
            closureState[0] = this;
            closureState[1] = this.activity.TAG;
            closureState[2] = "onFail: 绑定摄像头报错";
            closureState[3] = e;
            closureState[4] = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{closureState[1], closureState[2], e});
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$15$AjcClosure3(closureState).linkClosureAndJoinPoint(4096)));
            // Reports error kind 0 first, then shows pair-timeout help.
            this.activity.onBindError(0);
            this.activity.pairTimeoutHelp();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body that AjcClosure3 runs; only the tag, message and throwable reach Log.e.
     */
    static final int logError(DravaFenBabyBindVideoActivity$15 observer, String TAG, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(TAG, msg, tr);
    }

    // Rethrows any throwable unchanged, without wrapping checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased and never fails; throw rethrow(...) in callers ends each catch path.
        throw (T) thrown;
    }
}
