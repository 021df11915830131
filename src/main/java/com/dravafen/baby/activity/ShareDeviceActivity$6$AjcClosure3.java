/*
 * Lets LogAspect's around advice proceed into the failure log written by ShareDeviceActivity$6.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$6$AjcClosure3 extends AroundClosure {
   public ShareDeviceActivity$6$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // state holds the observer, tag, message, the ApiException and the join point, as built in
      // onFail. e_aroundBody2's int result is boxed.
      return Conversions.intObject(ShareDeviceActivity$6.e_aroundBody2((ShareDeviceActivity$6)state[0], (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
   }
}
