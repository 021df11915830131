package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for the Log.i call made when the station list is empty.
 */
public class BindStationActivity$18$AjcClosure3 extends AroundClosure {
	public BindStationActivity$18$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The slots follow the empty-list array order: observer, tag, message, join point.
		Object[] state = this.state;
		BindStationActivity$18 observer = (BindStationActivity$18) state[0];
		return Conversions.intObject(
				BindStationActivity$18.logInfoEmpty(observer,
						(String) state[1], (String) state[2],
						(JoinPoint) state[3]));
	}
}
