/*
 * Lets LogAspect proceed with the Log.e call from RecordsQueryObserver.onFail, returning its int
 * result boxed.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ErrorLogClosure extends AroundClosure {
   public ErrorLogClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Slot order must match the array built in onFail: observer, tag, message, throwable, join
      // point.
      return Conversions.intObject(RecordsQueryObserver.logErrorAroundBody((RecordsQueryObserver) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
   }
}
