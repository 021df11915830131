/*
 * Around-closure for the onSuccess log call: run ignores its argument and passes the captured
 * callback, tag, message and join point to DeleteShareCallback.logInfoOnSuccess, boxing the int
 * result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeleteShareCallbackClosure3 extends AroundClosure {
   public DeleteShareCallbackClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(DeleteShareCallback.logInfoOnSuccess((DeleteShareCallback)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
