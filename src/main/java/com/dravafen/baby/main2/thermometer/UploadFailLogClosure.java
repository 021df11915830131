/*
 * Lets LogAspect proceed with the Log.e call from UploadResultObserver.onFail, returning its int
 * result boxed.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UploadFailLogClosure extends AroundClosure {
   public UploadFailLogClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Slots follow the array built in onFail: observer, tag, message, throwable, join point.
      return Conversions.intObject(UploadResultObserver.logErrorAroundBody((UploadResultObserver) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
   }
}
