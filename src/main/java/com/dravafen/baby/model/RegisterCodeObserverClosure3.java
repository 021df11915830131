/*
 * Holds one Log.e call for LogAspect. run unpacks the observer, tag, message, throwable and join
 * point from state slots 0 to 4, as onFail packed them. It calls RegisterCodeObserver.logError and
 * boxes its int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RegisterCodeObserverClosure3 extends AroundClosure { public RegisterCodeObserverClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state;RegisterCodeObserver target = (RegisterCodeObserver)state[0];String tag = (String)state[1];String msg = (String)state[2];Throwable tr = (Throwable)state[3];JoinPoint joinPoint = (JoinPoint)state[4];return Conversions.intObject(RegisterCodeObserver.logError(target, tag, msg, tr, joinPoint));
  }
}
