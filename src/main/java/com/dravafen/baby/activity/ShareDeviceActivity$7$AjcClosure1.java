/*
 * Lets LogAspect's around advice proceed into the log written by ShareDeviceActivity$7.onError.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$7$AjcClosure1 extends AroundClosure {
   public ShareDeviceActivity$7$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // state holds the callback, tag, message and join point, in the order onError built them.
      // The int result is boxed.
      return Conversions.intObject(ShareDeviceActivity$7.i_aroundBody0((ShareDeviceActivity$7)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
