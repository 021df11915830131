/*
 * Runs i_aroundBody8 on proceed, feeding it the activity, two strings and join point from state,
 * and boxes the int it returns.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure9 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure9(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Only the stored state is read; a wrong type in any slot throws ClassCastException.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody8((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
