/*
 * Around-advice closure that runs the deferred Log.i call from AbsCenterPopup.onViewCreated: run
 * reads popup, tag, message and join point from its captured state by index and boxes the int
 * result.
 */
package com.dravafen.baby.popup.center;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AbsCenterPopup$AjcClosure1 extends AroundClosure {
   public AbsCenterPopup$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(AbsCenterPopup.i_aroundBody0((AbsCenterPopup) state[0], (String) state[1],
            (String) state[2], (JoinPoint) state[3]));
   }
}
