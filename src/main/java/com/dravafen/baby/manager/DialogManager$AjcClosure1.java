/*
 * Around closure used by the error path of DialogManager.dialogAddBreathingDevice. Its run passes
 * the manager, tag, message, Throwable and JoinPoint from state to DialogManager.e_aroundBody0,
 * which calls Log.e, and boxes the int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DialogManager$AjcClosure1 extends AroundClosure
{
 	
	public DialogManager$AjcClosure1(Object[] args)
    {
        super(args);
    }
 
    public Object run(Object[] args)
    {
        // There are five slots, with the Throwable fourth and the join point last, matching the
        // array built in that catch block.
        Object[] state = this.state;
        DialogManager manager = (DialogManager)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        Throwable tr = (Throwable)state[3];
        JoinPoint thisJoinPoint = (JoinPoint)state[4];
        return Conversions.intObject(DialogManager.e_aroundBody0(manager, tag, msg, tr, thisJoinPoint));
    }
}
