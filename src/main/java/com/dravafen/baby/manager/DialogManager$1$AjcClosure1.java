/*
 * Around closure that DialogManager$1.handleMessage gives to LogAspect.logAround. Its run passes
 * the handler, tag, message and JoinPoint from state to DialogManager$1.i_aroundBody0 and boxes
 * the int that Log.i returns.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DialogManager$1$AjcClosure1 extends AroundClosure
{
   
	public DialogManager$1$AjcClosure1(Object[] args)
    {
        super(args);
    }
 
    public Object run(Object[] args)
    {
        // The slots follow the array built in handleMessage: handler, tag, msg, then join point.
        Object[] state = this.state;
        DialogManager$1 handler = (DialogManager$1)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        JoinPoint thisJoinPoint = (JoinPoint)state[3];
        return Conversions.intObject(DialogManager$1.i_aroundBody0(handler, tag, msg, thisJoinPoint));
    }
}
