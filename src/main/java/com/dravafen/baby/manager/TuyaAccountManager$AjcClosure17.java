/*
 * Closure holding the manager, tag, message and join point in that order; run calls i_aroundBody16
 * with them and wraps the returned int as an object.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TuyaAccountManager$AjcClosure17 extends AroundClosure {
  public TuyaAccountManager$AjcClosure17(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(TuyaAccountManager.i_aroundBody16((TuyaAccountManager)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
  }
}
