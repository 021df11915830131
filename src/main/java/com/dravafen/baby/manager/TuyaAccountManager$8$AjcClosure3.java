/*
 * Same shape as the first closure for this callback, but run forwards the stored callback, tag,
 * message and join point to i_aroundBody2 and boxes its int result.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TuyaAccountManager$8$AjcClosure3 extends AroundClosure {
  public TuyaAccountManager$8$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(TuyaAccountManager$8.i_aroundBody2((TuyaAccountManager$8)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
  }
}
