/*
 * Closure for the error log: run passes the stored callback, tag, message and join point to
 * i_aroundBody4 and wraps the int it returns.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TuyaAccountManager$9$AjcClosure5 extends AroundClosure {
  public TuyaAccountManager$9$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(TuyaAccountManager$9.i_aroundBody4((TuyaAccountManager$9)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
  }
}
