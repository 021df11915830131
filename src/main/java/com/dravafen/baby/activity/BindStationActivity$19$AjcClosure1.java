package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for BindStationActivity$19. It passes callback, tag, message and join point to
 * i_aroundBody0 and boxes the int result.
 */
public class BindStationActivity$19$AjcClosure1 extends AroundClosure {
	public BindStationActivity$19$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The slot order must match the array built by the caller: callback, tag, message, join
		// point.
		Object[] state = this.state;
		BindStationActivity$19 callback = (BindStationActivity$19) state[0];
		return Conversions.intObject(
				BindStationActivity$19.i_aroundBody0(callback, (String) state[1],
						(String) state[2], (JoinPoint) state[3]));
	}
}
