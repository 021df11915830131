/*
 * Lets LogAspect's around advice proceed to PausePlaybackCallback.logSuccess, casting state slots
 * 0 to 3 to callback, tag, message and join point, and boxing the result.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class PausePlaybackSuccessLogClosure(args: Array<Any?>) : AroundClosure(args) {
  override fun run(args: Array<Any?>): Any {
    val state = this.state
    return Conversions.intObject(PausePlaybackCallback.logSuccess(
      state[0] as PausePlaybackCallback, state[1] as String, state[2] as String, state[3] as JoinPoint))
  }
}
