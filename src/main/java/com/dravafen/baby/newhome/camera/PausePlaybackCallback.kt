/*
 * Reports the result of a pause-playback request: it logs the outcome for the controller's device,
 * then notifies the optional OnPausePlaybackCallback. Each log line becomes a join point from a
 * static call-site part. LogAspect's around advice receives it in a closure whose run ends in
 * logSuccess or logFailure. The companion builds both static parts once, when the class loads.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

import com.dravafen.baby.listener.OnPausePlaybackCallback
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class PausePlaybackCallback(
    private val controller: CameraController,
    private val callback: OnPausePlaybackCallback?,
) : OperationDelegateCallBack {
  override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
    val message = "onSuccess: ${controller.devId} 暂停回放成功"
    // The Log call is routed through LogAspect
    val joinPoint = Factory.makeJP(successLogSite, this, null, "CameraController", message)
    Conversions.intValue(LogAspect.aspectOf().logAround(
      PausePlaybackSuccessLogClosure(arrayOf<Any?>(this, "CameraController", message, joinPoint))
        .linkClosureAndJoinPoint(4096)))
    // The listener is told only after the log call returns; when callback is null the outcome is
    // only logged.
    callback?.onPausePlaybackSuccess()
  }

  override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
    // The failure message carries sessionId, requestId and errCode, because the listener below
    // receives none of them.
    val message = "onFailure: ${controller.devId} 暂停回放失败 sessionId $sessionId requestId $requestId errCode $errCode"
    val joinPoint = Factory.makeJP(failureLogSite, this, null, "CameraController", message)
    Conversions.intValue(LogAspect.aspectOf().logAround(
      PausePlaybackFailureLogClosure(arrayOf<Any?>(this, "CameraController", message, joinPoint))
        .linkClosureAndJoinPoint(4096)))
    // errCode is not passed on; the listener only learns that the pause failed.
    callback?.onPausePlaybackFail()
  }

  companion object {
    private val successLogSite: JoinPoint.StaticPart
    private val failureLogSite: JoinPoint.StaticPart

    /**
     * Both static parts must be set before makeJP runs in either callback.
     */
    init {
      val factory = Factory("CameraController.kt", PausePlaybackCallback::class.java)
      successLogSite = factory.makeSJP("method-call",
        factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
          "int"), 1959)
      failureLogSite = factory.makeSJP("method-call",
        factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
          "int"), 1964)
    }

    @JvmStatic
    fun logSuccess(callback: PausePlaybackCallback, tag: String, msg: String, joinPoint: JoinPoint): Int =
      Log.i(tag, msg)

    /**
     * Failures are logged at info level too, the same as logSuccess; callback and joinPoint are
     * not read.
     */
    @JvmStatic
    fun logFailure(callback: PausePlaybackCallback, tag: String, msg: String, joinPoint: JoinPoint): Int =
      Log.i(tag, msg)
  }
}
