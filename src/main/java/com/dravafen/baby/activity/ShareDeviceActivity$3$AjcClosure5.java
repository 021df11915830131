/*
 * Around-closure whose run passes five captured entries to e_aroundBody4: the instance, two
 * strings, a Throwable at index 3 and the join point at index 4, then boxes the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$3$AjcClosure5 extends AroundClosure {
   public ShareDeviceActivity$3$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(ShareDeviceActivity$3.e_aroundBody4((ShareDeviceActivity$3)state[0], (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
   }
}
