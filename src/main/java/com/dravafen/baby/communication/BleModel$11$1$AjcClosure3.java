/*
 * Closure that lets LogAspect advice perform the Log.e failure call of BleModel$11$1 through
 * e_aroundBody2.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModel$11$1$AjcClosure3 extends AroundClosure
{
	public BleModel$11$1$AjcClosure3(Object[] args)
	{
		super(args);
	}

    @Override
    public Object run(Object[] args)
    {
        // args is ignored; state is read as callback, tag, message, join point, matching the array
        // onWriteFailure passes in.
        return Conversions.intObject(BleModel$11$1.e_aroundBody2((BleModel$11$1) state[0], (String) state[1], (String) state[2], (JoinPoint)state[3]));
    }
}
