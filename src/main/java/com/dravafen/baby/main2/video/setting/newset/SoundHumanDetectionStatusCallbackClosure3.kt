/*
 * Runs onError_aroundBody2 for DiagnosisAspect from a state array of callback, code, error and
 * join point. It returns null because the body returns nothing.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SoundHumanDetectionStatusCallbackClosure3(args: Array<out Any?>?) : AroundClosure(args) {
   override fun run(args: Array<out Any?>?): Any? {
      SoundHumanDetectionStatusCallback.onError_aroundBody2(this.state[0] as SoundHumanDetectionStatusCallback, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint)
      return null
   }
}
