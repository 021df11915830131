/*
 * Around closure for the onError log message of BabyStationFunction$9: when LogAspect proceeds, it
 * unpacks target, tag, message and JoinPoint by index, runs i_aroundBody2 and boxes the int
 * result.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationFunction$9$AjcClosure3 extends AroundClosure{
	public BabyStationFunction$9$AjcClosure3(Object[] args) { super(args); }
	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state;
		return Conversions.intObject(BabyStationFunction$9.i_aroundBody2((BabyStationFunction$9) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
	}
}
