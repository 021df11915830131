/*
 * Around closure that DialogManager$2.onDismiss gives to LogAspect.logAround. Its run passes the
 * listener, tag, message and JoinPoint from state to DialogManager$2.i_aroundBody0 and boxes the
 * int that Log.i returns.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DialogManager$2$AjcClosure1 extends AroundClosure
{
	
	public DialogManager$2$AjcClosure1(Object[] args)
    {
        super(args);
    }
 
    public Object run(Object[] args)
    {
        // The slots follow the array built in onDismiss: listener, tag, msg, then join point.
        Object[] state = this.state;
        DialogManager$2 listener = (DialogManager$2)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        JoinPoint thisJoinPoint = (JoinPoint)state[3];
        return Conversions.intObject(DialogManager$2.i_aroundBody0(listener, tag, msg, thisJoinPoint));
    }
}
