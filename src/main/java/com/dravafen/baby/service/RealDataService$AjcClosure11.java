/*
 * Around-closure whose run forwards its stored service, two strings and join point to
 * RealDataService.i_aroundBody10 and boxes the int result.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RealDataService$AjcClosure11 extends AroundClosure {
   public RealDataService$AjcClosure11(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Uses the array given to the constructor; the run argument is not read.
      return Conversions.intObject(RealDataService.i_aroundBody10((RealDataService)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
