/*
 * Runs onError_aroundBody0 for DiagnosisAspect from the state array. It casts code and error as
 * nullable String, and run returns null because the body returns nothing.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TimeWatermarkStatusCallbackClosure1(args: Array<out Any?>?) : AroundClosure(args) {
   override fun run(args: Array<out Any?>?): Any? {
      TimeWatermarkStatusCallback.onError_aroundBody0(this.state[0] as TimeWatermarkStatusCallback, this.state[1] as String?, this.state[2] as String?, this.state[3] as JoinPoint)
      return null
   }
}
