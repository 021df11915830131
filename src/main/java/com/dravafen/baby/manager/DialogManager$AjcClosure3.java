/*
 * Around closure created by the done-button click in DialogManager.dialogAddBabyDevice. Its run
 * passes the manager, tag, message and JoinPoint from state to DialogManager.i_aroundBody2, which
 * calls Log.i, and boxes the int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DialogManager$AjcClosure3 extends AroundClosure
{
     public DialogManager$AjcClosure3(Object[] args)
    {
        super(args);
    }
 
    public Object run(Object[] args)
    {
        // The slot order matches the array built in that click listener.
        Object[] state = this.state;
        DialogManager manager = (DialogManager)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        JoinPoint thisJoinPoint = (JoinPoint)state[3];
        return Conversions.intObject(DialogManager.i_aroundBody2(manager, tag, msg, thisJoinPoint));
    }
}
