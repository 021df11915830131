/*
 * Proceeds into i_aroundBody42 with the activity, two strings and join point stored as state, and
 * wraps the int result as an Object.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure43 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure43(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The casts require the order activity, string, string, join point.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody42((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
