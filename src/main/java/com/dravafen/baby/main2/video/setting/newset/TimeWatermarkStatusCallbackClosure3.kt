/*
 * Lets LogAspect proceed with the onSuccess log line. run casts state to callback, tag, message
 * and join point, calls i_aroundBody2 and boxes the returned int.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class TimeWatermarkStatusCallbackClosure3(args: Array<out Any?>?) : AroundClosure(args) {
   override fun run(args: Array<out Any?>?): Any {
      return Conversions.intObject(TimeWatermarkStatusCallback.i_aroundBody2(this.state[0] as TimeWatermarkStatusCallback, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
   }
}
