/*
 * Runs i_aroundBody44 when advice proceeds, passing the activity, two strings and join point from
 * state, and boxes the int it returns.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure45 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure45(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Conversions.intObject boxes the int, and args is never read.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody44((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
