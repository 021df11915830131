/*
 * Around-advice closure that runs the deferred Log.e call from AbsCenterPopup$3.onFail: run reads
 * observer, tag, message, throwable and join point from its captured state by index and boxes the
 * int result.
 */
package com.dravafen.baby.popup.center;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AbsCenterPopup$3$AjcClosure3 extends AroundClosure {
   public AbsCenterPopup$3$AjcClosure3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(AbsCenterPopup$3.e_aroundBody2((AbsCenterPopup$3) state[0], (String) state[1],
            (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
   }
}
