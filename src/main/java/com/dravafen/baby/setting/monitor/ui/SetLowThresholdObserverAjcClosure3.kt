/*
 * Lets LogAspect proceed with the Log.e call: run ignores its args, casts state indexes 0 to 4 to
 * observer, tag, message, nullable throwable and join point, calls logE and boxes the int.
 */
package com.dravafen.baby.setting.monitor.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

// Runs the intercepted Log.e call on behalf of LogAspect

public class SetLowThresholdObserverAjcClosure3 public constructor(state: Array<Any?>) : AroundClosure(state) {

   public override fun run(args: Array<Any?>): Any? {
      val ret = SetLowThresholdObserver.logE(this.state[0] as SetLowThresholdObserver, this.state[1] as String, this.state[2] as String, this.state[3] as Throwable?, this.state[4] as JoinPoint)
      return Conversions.intObject(ret)
   }
}
