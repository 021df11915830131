/*
 * Closure holding the callback, error code, error message and join point; run calls
 * onError_aroundBody6 and returns null, since that body returns nothing.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TuyaAccountManager$9$AjcClosure7 extends AroundClosure {
  public TuyaAccountManager$9$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    TuyaAccountManager$9.onError_aroundBody6((TuyaAccountManager$9)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
    return null;
  }
}
