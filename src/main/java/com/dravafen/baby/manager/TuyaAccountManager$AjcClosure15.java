/*
 * Unlike its sibling closures, the state holds no manager instance, only the tag, message and join
 * point; run passes them to i_aroundBody14 and boxes the int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TuyaAccountManager$AjcClosure15 extends AroundClosure {
  public TuyaAccountManager$AjcClosure15(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(TuyaAccountManager.i_aroundBody14((String)state[0], (String)state[1], (JoinPoint)state[2]));
  }
}
