/*
 * Closure whose state holds the manager, tag, message and join point; run forwards them to
 * w_aroundBody12 and boxes the int result for the caller.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TuyaAccountManager$AjcClosure13 extends AroundClosure {
  public TuyaAccountManager$AjcClosure13(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(TuyaAccountManager.w_aroundBody12((TuyaAccountManager)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
  }
}
