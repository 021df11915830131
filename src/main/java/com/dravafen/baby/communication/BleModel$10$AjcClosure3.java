/*
 * Closure through which LogAspect advice can run the failure Log.i call of BleModel$10 by calling
 * i_aroundBody2.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModel$10$AjcClosure3 extends AroundClosure
{
	public BleModel$10$AjcClosure3(Object[] args)
	{
		super(args);
	}

    @Override
    public Object run(Object[] args)
    {
        // The args parameter is ignored; state holds callback, tag, message and join point in the
        // order BleModel$10.onWriteFailure built the array.
        return Conversions.intObject(BleModel$10.i_aroundBody2((BleModel$10) state[0], (String) state[1], (String) state[2], (JoinPoint)state[3]));
    }
}
