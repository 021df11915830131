package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for the Log.e call in onFail. It carries the ApiException as the Throwable.
 */
public class BindStationActivity$18$AjcClosure5 extends AroundClosure {
	public BindStationActivity$18$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// There are five slots: observer, tag, message, exception, join point. That is one more
		// than the info closures.
		Object[] state = this.state;
		BindStationActivity$18 observer = (BindStationActivity$18) state[0];
		return Conversions.intObject(
				BindStationActivity$18.logError(observer, (String) state[1],
						(String) state[2], (Throwable) state[3],
						(JoinPoint) state[4]));
	}
}
