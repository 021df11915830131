/*
 * Handles the result of the "on_alert" settings request sent by BabyFunctionModel.updateSetParams.
 * On success it logs the response and reports the value that was sent back through
 * onStatusOff.onStatus; on failure it logs the exception and passes its display message to
 * onStatusOff.onError. Every log call is routed through LogAspect.logAround: the callback builds a
 * JoinPoint from a static part prepared once in the class initializer, packs the real Log call
 * into a closure, and hands both to the aspect. Any Throwable raised on the way is rethrown
 * without a checked-exception declaration.
 */
package com.dravafen.baby.model;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.listener.OnStatusOff;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

    class BabyFunctionModel$2 extends UISafeBaseObserver<BaseResponse,
            LifecycleOwner> {
        /**
         * Static part for the Log.i call in onSuccess; must be set before any callback runs.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
        /**
         * Static part for the Log.e call in onFail.
         */
        private static JoinPoint.StaticPart ajc$tjp_1;
        final OnStatusOff onStatusOff;
        final int value;

        static {
            // Runs when the class initializes, so both static parts exist before the first
            // instance can receive a callback.
            ajc$preClinit();
        }

        // Join points describing the Log.i / Log.e calls that LogAspect wraps
        private static void ajc$preClinit() {
            Factory factory = new Factory("BabyFunctionModel.java", BabyFunctionModel$2.class);
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                            "int"), 129);
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "e", "android.util.Log",
                            "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 135);
        }

        /**
         * The LifecycleOwner goes to UISafeBaseObserver; value is the alert setting that was sent,
         * echoed back on success instead of being read from the response.
         */
        BabyFunctionModel$2(BabyFunctionModel destinationClass, LifecycleOwner tag, OnStatusOff onStatusOff,
                            int value) {
            super(tag);
            this.model = destinationClass;
            this.onStatusOff = onStatusOff;
            this.value = value;
        }

        /**
         * Body the closure runs when the aspect proceeds; the observer and join point arguments
         * are unused and only the tag and message reach Log.i.
         */
        static final int i_aroundBody0(BabyFunctionModel$2 observer, String tag, String msg, JoinPoint point) {
            return Log.i(tag, msg);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            try {
                String msg = "onResponse: 设置baby是否报警成功 " + response;
                // The join point has this observer as its "this", no target since Log.i is static,
                // and the tag and message as its arguments.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "BabyFunctionModel", msg);
                // The state array order must match what BabyFunctionModel$2$AjcClosure1.run reads:
                // observer, tag, message, join point.
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new BabyFunctionModel$2$AjcClosure1(new Object[]{this, "BabyFunctionModel", msg, point}).linkClosureAndJoinPoint(4096)));
                // Runs only after the aspect call returns, so an exception thrown from logging
                // skips the status callback.
                onStatusOff.onStatus(value);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        static final int e_aroundBody2(BabyFunctionModel$2 observer, String tag, String msg, Throwable tr,
                                       JoinPoint point) {
            return Log.e(tag, msg, tr);
        }

        @Override
        public void onFail(ApiException e) {
            try {
                // The arguments match Log.e(tag, msg, tr), with the ApiException as the throwable.
                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null,
                        new Object[]{"BabyFunctionModel", "onError: 设置baby是否报警报错", e});
                // State order here must match BabyFunctionModel$2$AjcClosure3.run: observer, tag,
                // message, throwable, join point.
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new BabyFunctionModel$2$AjcClosure3(new Object[]{this, "BabyFunctionModel", "onError: 设置baby是否报警报错", e, point}).linkClosureAndJoinPoint(4096)));
                // Passes the exception's display message, not the exception, so the listener sees
                // a string.
                onStatusOff.onError(e.getDisplayMessage());
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // Rethrows checked exceptions from the aspect call without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T lets a checked Throwable escape while callers write "throw
            // rethrow(...)"; the declared RuntimeException is never actually returned.
            throw (T) thrown;
        }

    /**
     * Set in the constructor to the model that started the request; not read anywhere in this
     * class.
     */
    final BabyFunctionModel model;
}
