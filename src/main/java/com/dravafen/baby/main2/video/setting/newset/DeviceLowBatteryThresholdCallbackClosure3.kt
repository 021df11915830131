/*
 * Lets an around advice proceed. run casts the four state slots in order (instance, two strings,
 * join point), passes them to i_aroundBody2, and boxes the returned int as an Object.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class DeviceLowBatteryThresholdCallbackClosure3(args: Array<out Any?>?) : AroundClosure(args) {
   override fun run(args: Array<out Any?>?): Any {
      return Conversions.intObject(`VideoSettingPresenter$setDeviceLowBatteryThreshold$1`.i_aroundBody2(this.state[0] as `VideoSettingPresenter$setDeviceLowBatteryThreshold$1`, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint))
   }
}
