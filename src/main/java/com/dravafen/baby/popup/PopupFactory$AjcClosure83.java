/*
 * Packs two strings and a JoinPoint for around advice; run feeds them to
 * PopupFactory.i_aroundBody82 and returns its int result boxed through Conversions.intObject.
 */
package com.dravafen.baby.popup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PopupFactory$AjcClosure83 extends AroundClosure {
    public PopupFactory$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(PopupFactory.i_aroundBody82((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
