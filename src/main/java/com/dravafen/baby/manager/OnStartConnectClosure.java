/*
 * Closure passed to LogAspect.logAround. Its run method ignores its argument, calls
 * ConnectCallback.onStartConnectLogAroundBody with the four stored values, and boxes the int
 * result.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnStartConnectClosure extends AroundClosure {
  public OnStartConnectClosure(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
     return Conversions.intObject(ConnectCallback.onStartConnectLogAroundBody((ConnectCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
  }
}
