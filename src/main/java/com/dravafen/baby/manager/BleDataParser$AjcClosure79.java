/*
 * Around closure whose run passes the BleDataParser, tag, message and JoinPoint held in state to
 * BleDataParser.i_aroundBody78, then boxes the int that comes back.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleDataParser$AjcClosure79 extends AroundClosure
{
	
    public BleDataParser$AjcClosure79(Object[] args)
    {
        super(args);
    }
 
    public Object run(Object[] args)
    {
        // run reads its inputs only from state, never from args, so the slots must be parser, tag,
        // msg and join point, in that order.
        Object[] state = (Object[])this.state;
        BleDataParser parser = (BleDataParser)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        JoinPoint thisJoinPoint = (JoinPoint)state[3];
        return Conversions.intObject(BleDataParser.i_aroundBody78(parser, tag, msg, thisJoinPoint));
    }
}
