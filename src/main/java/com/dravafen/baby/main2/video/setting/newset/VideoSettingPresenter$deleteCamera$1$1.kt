/*
 * Turns the outcome of a device delete call into a single Boolean on an RxJava emitter. Each
 * callback first sends its log line through LogAspect.logAround, which is handed a closure that,
 * when run, reaches Log.i. Only after that does it emit. Success emits true and completes. An
 * error whose text contains "removed" is also reported as true. Any other error is passed on as a
 * RuntimeException. The companion's init builds both static join point parts when the class loads,
 * before any callback can use them.
 */
package com.dravafen.baby.main2.video.setting.newset

import com.calverex.smart.sdk.api.IResultCallback
import com.quaderix.aop.LogAspect
import io.reactivex.ObservableEmitter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * The presenter supplies only the device id for the error log. The emitter is the only place the
 * result goes.
 */
class `VideoSettingPresenter$deleteCamera$1$1` internal constructor(internal val presenter: VideoSettingPresenter, internal val emitter: ObservableEmitter<Boolean>) : IResultCallback {
    override fun onSuccess() {
        // The join point records this callback as the call site and the tag and message as its
        // arguments, so the aspect sees what is being logged.
        val joinPoint = Factory.makeJP(
            `ajc$tjp_1`, this, null,
            "VideoSettingPresenter",
            "onSuccess: tuya sdk 删除分享的设备成功"
        )
        val args = arrayOf<Any?>(
            this, "VideoSettingPresenter",
            "onSuccess: tuya sdk 删除分享的设备成功", joinPoint
        )
        // The Int that logAround returns is unboxed and thrown away, so the log outcome never
        // changes what is emitted below.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$deleteCamera$1$1$AjcClosure3`(args)
                    .linkClosureAndJoinPoint(4096)
            )
        )
        // Subscribers receive true and then completion, in that order.
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun onError(
        code: String,
        error: String
    ) {
        // For example, devId "cam1", code "11" and error "x" give the message prefix followed by
        // "cam1 11:x".
        val message = "onError: 涂鸦sdk删除分享的设备报错 " + presenter.videoInfo.devId + " " + code + ":" + error
        val joinPoint = Factory.makeJP(`ajc$tjp_0`, this, null, "VideoSettingPresenter", message)
        val args = arrayOf<Any?>(this, "VideoSettingPresenter", message, joinPoint)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$deleteCamera$1$1$AjcClosure1`(args)
                    .linkClosureAndJoinPoint(4096)
            )
        )
        // A device that is already removed counts as a successful delete
        if (error.contains("removed")) {
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            // The error text from the callback becomes the exception message, so subscribers see
            // it unchanged.
            emitter.onError(java.lang.RuntimeException(error))
            emitter.onComplete()
        }
    }

    companion object {
        private val `ajc$tjp_0`: JoinPoint.StaticPart
        private val `ajc$tjp_1`: JoinPoint.StaticPart

        /**
         * This is the body run for the onError log through AjcClosure1. It returns Log.i's result,
         * and the callback and join point are unused.
         */
        @JvmStatic
        internal fun i_aroundBody0(
            callback: `VideoSettingPresenter$deleteCamera$1$1`?,
            tag: String?,
            msg: String?,
            joinPoint: JoinPoint?
        ): Int {
            return android.util.Log.i(tag, msg)
        }

        /**
         * This is the body run for the onSuccess log through AjcClosure3. It ignores the callback
         * and join point and returns Log.i's Int.
         */
        @JvmStatic
        internal fun i_aroundBody2(
            callback: `VideoSettingPresenter$deleteCamera$1$1`?,
            tag: String?,
            msg: String?,
            joinPoint: JoinPoint?
        ): Int {
            return android.util.Log.i(tag, msg)
        }

        /**
         * Builds ajc$tjp_0 for the onError log and ajc$tjp_1 for the onSuccess log. Each describes
         * a call to Log.i(String, String) that returns int.
         */
        init {
            val factory = `Factory`("VideoSettingPresenter.kt", `VideoSettingPresenter$deleteCamera$1$1`::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 492)
            `ajc$tjp_1` = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 503)
        }
    }
}
