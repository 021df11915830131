/*
 * Lets LogAspect's around advice proceed to SessionListener.logSessionStatus, casting state slots
 * 0 to 3 to listener, tag, message and join point, and boxing the int.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class SessionStatusLogClosure(args: Array<Any?>) : AroundClosure(args) {
  override fun run(args: Array<Any?>): Any {
    val state = this.state
    return Conversions.intObject(SessionListener.logSessionStatus(
      state[0] as SessionListener, state[1] as String, state[2] as String, state[3] as JoinPoint))
  }
}
