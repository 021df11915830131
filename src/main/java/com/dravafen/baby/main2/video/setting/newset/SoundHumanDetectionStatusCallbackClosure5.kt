/*
 * Lets LogAspect proceed with the onSuccess log line. run unpacks callback, tag, message and join
 * point from state, calls i_aroundBody4 and boxes the int it returns.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class SoundHumanDetectionStatusCallbackClosure5(args: Array<out Any?>?) : AroundClosure(args) {
   override fun run(args: Array<out Any?>?): Any {
      return Conversions.intObject(SoundHumanDetectionStatusCallback.i_aroundBody4(this.state[0] as SoundHumanDetectionStatusCallback, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
   }
}
