/*
 * Around-closure whose run ignores its argument and passes captured state[0] to state[3] (the
 * ShareDeviceActivity$3 instance, two strings, join point) to i_aroundBody6, boxing the int
 * result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$3$AjcClosure7 extends AroundClosure {
   public ShareDeviceActivity$3$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(ShareDeviceActivity$3.i_aroundBody6((ShareDeviceActivity$3)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
