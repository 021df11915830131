package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for the Log.i call that logs the station list response.
 */
public class BindStationActivity$18$AjcClosure1 extends AroundClosure {
	public BindStationActivity$18$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The slots follow onSuccess's array order: observer, tag, message, join point.
		Object[] state = this.state;
		BindStationActivity$18 observer = (BindStationActivity$18) state[0];
		return Conversions.intObject(
				BindStationActivity$18.logInfo(observer, (String) state[1],
						(String) state[2], (JoinPoint) state[3]));
	}
}
