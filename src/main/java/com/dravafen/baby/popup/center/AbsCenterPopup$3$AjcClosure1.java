/*
 * Around-advice closure that runs the deferred Log.i call from AbsCenterPopup$3.onSuccess: run
 * reads observer, tag, message and join point from its captured state by index and boxes the int
 * result.
 */
package com.dravafen.baby.popup.center;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AbsCenterPopup$3$AjcClosure1 extends AroundClosure {
   public AbsCenterPopup$3$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(AbsCenterPopup$3.i_aroundBody0((AbsCenterPopup$3) state[0], (String) state[1],
            (String) state[2], (JoinPoint) state[3]));
   }
}
