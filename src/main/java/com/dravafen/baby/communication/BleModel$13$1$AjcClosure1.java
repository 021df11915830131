package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModel$13$1$AjcClosure1 extends AroundClosure
{
	public BleModel$13$1$AjcClosure1(Object[] args)
	{
		super(args);
	}

    /**
     * Returns Log.i's int boxed, because AroundClosure.run must hand back an Object to the aspect.
     */
    @Override
    public Object run(Object[] args)
    {
        // Ignores args and reads the state array in the order callback, tag, message, join point.
        return Conversions.intObject(BleModel$13$1.i_aroundBody0((BleModel$13$1) state[0], (String) state[1], (String) state[2], (JoinPoint)state[3]));
    }
}
