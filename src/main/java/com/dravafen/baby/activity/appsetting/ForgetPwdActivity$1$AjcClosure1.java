/*
 * AspectJ around-closure for the Log.i call in the password reset observer: when LogAspect
 * proceeds, run unpacks the observer, tag, message and join point from the state array and returns
 * the int from logInfoAroundBody, boxed.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForgetPwdActivity$1$AjcClosure1 extends AroundClosure {
  public ForgetPwdActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ForgetPwdActivity$1 observer = (ForgetPwdActivity$1)state[0];
    String tag = (String)state[1];
    String msg = (String)state[2];
    JoinPoint joinPoint = (JoinPoint)state[3];
    int result = ForgetPwdActivity$1.logInfoAroundBody(observer, tag, msg, joinPoint);
    return Conversions.intObject(result);
  }
}
