package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for the Log.i call in ensure. LogAspect runs it when it proceeds.
 */
public class BindStationActivity$15$AjcClosure1 extends AroundClosure {
	public BindStationActivity$15$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The slots follow ensure's array order: listener, tag, message, join point.
		Object[] state = this.state;
		BindStationActivity$15 listener = (BindStationActivity$15) state[0];
		return Conversions
				.intObject(BindStationActivity$15.logInfoEnsure(listener,
						(String) state[1], (String) state[2],
						(JoinPoint) state[3]));
	}
}
