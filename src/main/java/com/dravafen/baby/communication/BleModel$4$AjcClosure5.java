/*
 * Closure that LogAspect runs for a logging body of BleModel$4, passing target, tag, message and
 * join point from the state array to i_aroundBody4.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModel$4$AjcClosure5 extends AroundClosure {

	public BleModel$4$AjcClosure5(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.intObject(BleModel$4.i_aroundBody4((BleModel$4) state[0], (String) state[1],
				(String) state[2], (JoinPoint) state[3]));
	}
}
