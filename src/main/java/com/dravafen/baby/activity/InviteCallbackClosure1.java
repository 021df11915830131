/*
 * Around-closure for InviteCallback's error log: run ignores its argument and passes the captured
 * callback, tag, message and join point to InviteCallback.logInfoOnError, boxing the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InviteCallbackClosure1 extends AroundClosure {
   public InviteCallbackClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(InviteCallback.logInfoOnError((InviteCallback)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
