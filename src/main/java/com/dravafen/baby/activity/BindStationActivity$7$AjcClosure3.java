/*
 * AspectJ around closure for the MQTT-failure log in BindStationActivity$7: run ignores args,
 * unpacks callback, tag, message and join point from state, and calls i_aroundBody2.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$7$AjcClosure3 extends AroundClosure {
   public BindStationActivity$7$AjcClosure3(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(BindStationActivity$7.i_aroundBody2((BindStationActivity$7)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
