/*
 * Lets LogAspect proceed with the Log.w call from RecordsQueryObserver.onSuccess, returning its
 * int result boxed.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WarnLogClosure extends AroundClosure {
   public WarnLogClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Four slots, no throwable: observer, tag, message, join point, as packed in onSuccess.
      return Conversions.intObject(RecordsQueryObserver.logWarnAroundBody((RecordsQueryObserver) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
   }
}
