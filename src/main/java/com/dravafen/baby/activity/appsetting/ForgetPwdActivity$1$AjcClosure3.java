/*
 * AspectJ around-closure for the Log.e call in the password reset observer: when LogAspect
 * proceeds, run unpacks the observer, tag, message, throwable and join point from state in that
 * order, calls logErrorAroundBody and boxes its int result.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForgetPwdActivity$1$AjcClosure3 extends AroundClosure {
  public ForgetPwdActivity$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ForgetPwdActivity$1 observer = (ForgetPwdActivity$1)state[0];
    String tag = (String)state[1];
    String msg = (String)state[2];
    Throwable tr = (Throwable)state[3];
    JoinPoint joinPoint = (JoinPoint)state[4];
    int result = ForgetPwdActivity$1.logErrorAroundBody(observer, tag, msg, tr, joinPoint);
    return Conversions.intObject(result);
  }
}
