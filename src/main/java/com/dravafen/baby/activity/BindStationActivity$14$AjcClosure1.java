package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure for the Log.w call in BindStationActivity$14.onFail. LogAspect runs it
 * when it proceeds.
 */
public class BindStationActivity$14$AjcClosure1 extends AroundClosure {
	public BindStationActivity$14$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The slots follow onFail's array order: callback, tag, message, join point.
		Object[] state = this.state;
		BindStationActivity$14 callback = (BindStationActivity$14) state[0];
		return Conversions.intObject(
				BindStationActivity$14.logWarn(callback, (String) state[1],
						(String) state[2], (JoinPoint) state[3]));
	}
}
