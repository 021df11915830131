/*
 * Closure that LogAspect runs to perform the success-path Log.i of BleModel$22, unpacking the
 * state array built in onWriteSuccess.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModel$22$AjcClosure1 extends AroundClosure {

	public BleModel$22$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Indices follow the array order target, tag, message, join point; args is ignored, and
		// intObject boxes the int for the Object result.
		return Conversions.intObject(BleModel$22.i_aroundBody0((BleModel$22) state[0], (String) state[1],
				(String) state[2], (JoinPoint) state[3]));
	}
}
