/*
 * Lets LogAspect's around advice proceed into the log written by ShareDeviceActivity$7.onSuccess.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$7$AjcClosure3 extends AroundClosure {
   public ShareDeviceActivity$7$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // state holds the callback, tag, message and join point, in the order onSuccess built them.
      // i_aroundBody2's int is boxed.
      return Conversions.intObject(ShareDeviceActivity$7.i_aroundBody2((ShareDeviceActivity$7)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
