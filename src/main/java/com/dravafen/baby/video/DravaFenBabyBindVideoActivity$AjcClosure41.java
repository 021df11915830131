/*
 * Proceeds into pairTimeoutHelp_aroundBody40 with just the activity and join point from its state
 * array, then returns null.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DravaFenBabyBindVideoActivity$AjcClosure41 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure41(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds two slots here: the target and the join point.
      DravaFenBabyBindVideoActivity.pairTimeoutHelp_aroundBody40((DravaFenBabyBindVideoActivity)state[0], (JoinPoint)state[1]);
      // The body returns void, so there is no value to box.
      return null;
   }
}
