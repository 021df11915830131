/*
 * Wraps one call to WriteResultCallback.logFailure for LogAspect's around advice. The state array
 * holds the callback, tag, failure message and join point from onWriteFailure, and run returns
 * Log.i's int boxed.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WriteFailureClosure extends AroundClosure {
  public WriteFailureClosure(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    WriteResultCallback callback = (WriteResultCallback)state[0];
    String tag = (String)state[1];
    String msg = (String)state[2];
    JoinPoint joinPoint = (JoinPoint)state[3];
    // Log.i runs here only if the advice calls run on this closure.
    return Conversions.intObject(WriteResultCallback.logFailure(callback, tag, msg, joinPoint));
  }
}
