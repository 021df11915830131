/*
 * Holds one Log.e call for LogAspect. run unpacks the observer, tag, message, throwable and join
 * point from state slots 0 to 4, in the order onError packed them. It calls
 * BluetoothReportObserver.logError and boxes its int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BluetoothReportObserverClosure3 extends AroundClosure { public BluetoothReportObserverClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state;BluetoothReportObserver target = (BluetoothReportObserver)state[0];String tag = (String)state[1];String msg = (String)state[2];Throwable tr = (Throwable)state[3];JoinPoint joinPoint = (JoinPoint)state[4];return Conversions.intObject(BluetoothReportObserver.logError(target, tag, msg, tr, joinPoint));
  }
}
