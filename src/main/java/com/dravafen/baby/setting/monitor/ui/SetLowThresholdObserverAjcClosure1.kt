/*
 * Lets LogAspect proceed with the Log.i call: run ignores its args, casts state indexes 0 to 3 to
 * observer, tag, message and join point, calls logI and boxes the int.
 */
package com.dravafen.baby.setting.monitor.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

// Runs the intercepted Log.i call on behalf of LogAspect

public class SetLowThresholdObserverAjcClosure1 public constructor(state: Array<Any?>) : AroundClosure(state) {

   public override fun run(args: Array<Any?>): Any? {
      val ret = SetLowThresholdObserver.logI(this.state[0] as SetLowThresholdObserver, this.state[1] as String, this.state[2] as String, this.state[3] as JoinPoint)
      return Conversions.intObject(ret)
   }
}
