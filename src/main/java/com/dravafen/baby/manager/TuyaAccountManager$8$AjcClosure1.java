/*
 * Closure whose state array holds a TuyaAccountManager$8 callback, tag, message and join point;
 * run ignores its argument, calls i_aroundBody0 with that state and boxes the int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TuyaAccountManager$8$AjcClosure1 extends AroundClosure {
  public TuyaAccountManager$8$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(TuyaAccountManager$8.i_aroundBody0((TuyaAccountManager$8)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
  }
}
