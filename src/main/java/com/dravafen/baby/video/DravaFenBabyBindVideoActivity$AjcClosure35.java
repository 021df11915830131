/*
 * Proceeds into onFailed_aroundBody34 with the activity, a boxed int taken from state and the join
 * point, and returns nothing useful.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure35 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure35(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Conversions.intValue unboxes slot 1 back to the int parameter.
      DravaFenBabyBindVideoActivity.onFailed_aroundBody34((DravaFenBabyBindVideoActivity)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
      // The body returns void, so null is returned.
      return null;
   }
}
