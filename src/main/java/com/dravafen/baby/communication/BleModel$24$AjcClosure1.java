/*
 * Closure through which LogAspect performs the failure-path Log.w of BleModel$24, reading target,
 * tag, message, throwable and join point from the state array in that order.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModel$24$AjcClosure1 extends AroundClosure {

	public BleModel$24$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.intObject(BleModel$24.w_aroundBody0((BleModel$24) state[0], (String) state[1],
				(String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
	}
}
