/*
 * AspectJ around closure for LoginHomeFunction's log call. When the aspect proceeds, it casts the
 * four state slots back and runs i_aroundBody0, boxing the int from Log.i.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoginHomeFunctionClosure1 extends AroundClosure {
	public LoginHomeFunctionClosure1(Object[] args) { 
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.intObject(LoginHomeFunction.i_aroundBody0((LoginHomeFunction) state[0],
				(String) state[1], (String) state[2], (JoinPoint) state[3]));
	}
}
