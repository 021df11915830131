package com.dravafen.baby.activity;

import com.dravafen.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that runs the original onFail body for DiagnosisAspect. It returns null because
 * onFail is void.
 */
public class BindStationActivity$16$AjcClosure1 extends AroundClosure {
	public BindStationActivity$16$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The slots are observer, ApiException and join point, in the order onFail builds them.
		Object[] state = this.state;
		BindStationActivity$16 observer = (BindStationActivity$16) state[0];
		BindStationActivity$16.onFailAroundBody(observer,
				(ApiException) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
