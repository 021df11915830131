/*
 * Proceeds into w_aroundBody30 with the activity, two strings and join point kept as state, and
 * wraps the int it returns as an Object.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure31 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure31(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Here the w_ body is called, not an i_ body; the args parameter is unused.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.w_aroundBody30((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
