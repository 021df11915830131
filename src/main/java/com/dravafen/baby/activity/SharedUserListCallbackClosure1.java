/*
 * Around-closure for the success log: run ignores its argument and passes the captured callback,
 * tag, message and join point to SharedUserListCallback.logInfoOnSuccess, boxing the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharedUserListCallbackClosure1 extends AroundClosure {
   public SharedUserListCallbackClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(SharedUserListCallback.logInfoOnSuccess((SharedUserListCallback)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
