/*
 * Closure for one of the manager's Log.i calls: run unpacks the instance, tag, message and join
 * point, calls i_aroundBody10 and returns the int boxed.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TuyaAccountManager$AjcClosure11 extends AroundClosure {
  public TuyaAccountManager$AjcClosure11(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(TuyaAccountManager.i_aroundBody10((TuyaAccountManager)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
  }
}
