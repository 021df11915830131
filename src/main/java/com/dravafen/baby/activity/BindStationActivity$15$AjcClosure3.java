package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for the Log.i call in cancel. It must pair with ajc$tjp_1, not ajc$tjp_0.
 */
public class BindStationActivity$15$AjcClosure3 extends AroundClosure {
	public BindStationActivity$15$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The slots follow cancel's array order: listener, tag, message, join point.
		Object[] state = this.state;
		BindStationActivity$15 listener = (BindStationActivity$15) state[0];
		return Conversions
				.intObject(BindStationActivity$15.logInfoCancel(listener,
						(String) state[1], (String) state[2],
						(JoinPoint) state[3]));
	}
}
