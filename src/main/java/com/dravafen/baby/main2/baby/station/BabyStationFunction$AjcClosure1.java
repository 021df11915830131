/*
 * Around closure for BabyStationFunction: when LogAspect proceeds, it unpacks target, tag, message
 * and JoinPoint by index, passes them to BabyStationFunction.i_aroundBody0 and boxes its int
 * result.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationFunction$AjcClosure1 extends AroundClosure{
	public BabyStationFunction$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state;
		return Conversions.intObject(BabyStationFunction.i_aroundBody0((BabyStationFunction) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
	}
}
