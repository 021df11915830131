/*
 * Drives a horizontal fling frame by frame: fling starts an OverScroller from x 0 and posts this
 * Runnable on the view's next animation frame. Each run advances the scroller, hands
 * IFlingCallback the x change since the last frame, and reposts until the callback reports it is
 * finished or the scroller stops. While run executes, postOnAnimation requests are not posted but
 * remembered and posted once at the end, so a callback asking for another frame does not
 * double-schedule. Each post or deferral is logged through LogAspect around a Log.i call.
 */
package com.dravafen.baby.widget.datachart;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ViewFlinger implements Runnable {
    /**
     * Static join-point descriptions of the two Log.i(String, String) call sites, built once at
     * class load and passed to each logged call.
     */
    private static JoinPoint.StaticPart eatLogStaticPart;
    private static JoinPoint.StaticPart postLogStaticPart;
    private View view;
    private OverScroller mScroller;
    private IFlingCallback iFlingCallback;
    /**
     * Scroller x seen at the previous frame; fling resets it to 0 to match the scroller's start.
     */
    private int mLastFlingX = 0;
    /**
     * True only while run executes; posts asked for then set mReSchedulePostAnimationCallback
     * instead.
     */
    private boolean mEatRunOnAnimationRequest = false;
    private boolean mReSchedulePostAnimationCallback = false;

    static {
        initStaticParts();
    }

    // 日志调用的连接点描述，供 LogAspect 使用
    private static void initStaticParts() {
        Factory factory = new Factory("ViewFlinger.java", ViewFlinger.class);
        eatLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 71);
        postLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 75);
    }

    public ViewFlinger(Context context, Interpolator interpolator, View view, IFlingCallback iFlingCallback) {
        this.view = view;
        this.iFlingCallback = iFlingCallback;
        mScroller = new OverScroller(context, interpolator);
    }

    @Override
    public void run() {
        // Set before calling the callback so any postOnAnimation inside it is deferred to
        // enableRunOnAnimationRequests.
        disableRunOnAnimationRequests();
        final OverScroller scroller = this.mScroller;
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            // Per-frame step: if the scroller reads 30 and then 55, the callback gets 25.
            int deltaX = currX - this.mLastFlingX;
            this.mLastFlingX = currX;
            boolean finished = iFlingCallback.fling(deltaX);
            //当fling未到结束的时候
            if (!finished) {
                this.postOnAnimation();
            }
        }
        enableRunOnAnimationRequests();
    }

    public void fling(float velocity) {
        mLastFlingX = 0;

        // The bounds are the full int range, so the fling ends only by deceleration or by the
        // callback.
        mScroller.fling(0, 0, (int) velocity, 0,
                Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        postOnAnimation();
    }

    public void cancelFling() {
        // Drops any pending frame and stops the scroller; a run already under way would then find
        // computeScrollOffset false.
        view.removeCallbacks(ViewFlinger.this);
        mScroller.abortAnimation();
    }


    private void disableRunOnAnimationRequests() {
        mReSchedulePostAnimationCallback = false;
        mEatRunOnAnimationRequest = true;
    }

    private void enableRunOnAnimationRequests() {
        mEatRunOnAnimationRequest = false;
        // Posts at most once, however many requests were deferred during run.
        if (mReSchedulePostAnimationCallback) {
            postOnAnimation();
        }
    }

    // Log.i 调用经由 LogAspect.logAround 执行
    void postOnAnimation() {
        try {
            if (mEatRunOnAnimationRequest) {
                mReSchedulePostAnimationCallback = true;
                JoinPoint point = Factory.makeJP(eatLogStaticPart, this, null, "postOnAnimation", "true");
                // Logs tag "postOnAnimation" with message "true"; the int the aspect returns is
                // discarded.
                Conversions.intValue(LogAspect.aspectOf().logAround(new PostOnAnimationEatClosure(new Object[]{this, "postOnAnimation", "true", point}).linkClosureAndJoinPoint(4096)));
            } else {
                // Removing first keeps at most one pending callback for this flinger on the view.
                view.removeCallbacks(ViewFlinger.this);
                ViewCompat.postOnAnimation(view, this);
                JoinPoint point = Factory.makeJP(postLogStaticPart, this, null, "postOnAnimation", "false");
                Conversions.intValue(LogAspect.aspectOf().logAround(new PostOnAnimationClosure(new Object[]{this, "postOnAnimation", "false", point}).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int infoAroundBody0(ViewFlinger flinger, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int infoAroundBody2(ViewFlinger flinger, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
