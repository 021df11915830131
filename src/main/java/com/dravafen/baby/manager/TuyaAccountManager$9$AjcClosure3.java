/*
 * Closure holding the callback, the User and a join point; run calls onSuccess_aroundBody2 with
 * them and returns null because that body returns void.
 */
package com.dravafen.baby.manager;

import com.calverex.smart.android.user.bean.User;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TuyaAccountManager$9$AjcClosure3 extends AroundClosure {
  public TuyaAccountManager$9$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    TuyaAccountManager$9.onSuccess_aroundBody2((TuyaAccountManager$9)state[0], (User)state[1], (JoinPoint)state[2]);
    return null;
  }
}
