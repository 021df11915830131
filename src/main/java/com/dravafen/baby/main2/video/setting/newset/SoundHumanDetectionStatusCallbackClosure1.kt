/*
 * Lets LogAspect proceed with the log line written from the onError body. run casts the four state
 * slots to callback, tag, message and join point, calls i_aroundBody0 and boxes its int.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class SoundHumanDetectionStatusCallbackClosure1(args: Array<out Any?>?) : AroundClosure(args) {
   override fun run(args: Array<out Any?>?): Any {
      return Conversions.intObject(SoundHumanDetectionStatusCallback.i_aroundBody0(this.state[0] as SoundHumanDetectionStatusCallback, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
   }
}
