/*
 * AspectJ around closure for onResult's log call. It passes the state slots, including the homeId
 * message, to i_aroundBody6 and boxes its int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TuyaLoginListenerClosure7 extends AroundClosure {
	public TuyaLoginListenerClosure7(Object[] args) { 
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.intObject(TuyaLoginListener.i_aroundBody6((TuyaLoginListener) state[0],
				(String) state[1], (String) state[2], (JoinPoint) state[3]));
	}
}
