/*
 * Closure for the format-send failure log in onError: run reads the callback, tag, message and
 * join point from state by position and returns the boxed result of i_aroundBody0.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravafenVideoSDStorageActivity$1$AjcClosure1 extends AroundClosure {
   public DravafenVideoSDStorageActivity$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      return Conversions.intObject(DravafenVideoSDStorageActivity$1.i_aroundBody0((DravafenVideoSDStorageActivity$1)closureState[0], (String)closureState[1], (String)closureState[2], (JoinPoint)closureState[3]));
   }
}
