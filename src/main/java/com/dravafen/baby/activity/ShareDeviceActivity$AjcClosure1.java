/*
 * Lets LogAspect's around advice proceed into a ShareDeviceActivity error log that carries a
 * throwable.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure1 extends AroundClosure {
   public ShareDeviceActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // state holds the activity, tag, message, throwable and join point, in that order.
      // e_aroundBody0's int result is boxed.
      return Conversions.intObject(ShareDeviceActivity.e_aroundBody0((ShareDeviceActivity)state[0], (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
   }
}
