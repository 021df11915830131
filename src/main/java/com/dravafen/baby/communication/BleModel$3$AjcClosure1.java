/*
 * Closure that LogAspect runs to perform the Log.i of BleModel$3.add, passing target, tag, message
 * and join point from the state array to i_aroundBody0.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModel$3$AjcClosure1 extends AroundClosure {

	public BleModel$3$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The int result is boxed by intObject because run must return Object.
		return Conversions.intObject(BleModel$3.i_aroundBody0((BleModel$3) state[0], (String) state[1],
				(String) state[2], (JoinPoint) state[3]));
	}
}
