/*
 * Carries the Log.i call from AbsPopup.clickOk into LogAspect.logAround, which can run it through
 * run.
 */
package com.dravafen.baby.popup;

import android.util.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AbsPopup$AjcClosure1 extends AroundClosure { static final int logClickOk(AbsPopup absPopup, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }
public AbsPopup$AjcClosure1(Object[] state) { super(state); }
/**
 * Ignores args and unpacks the state array in AbsPopup's packing order (popup, tag, message, join
 * point), then boxes Log.i's int result.
 */
public Object run(Object[] args) {
Object[] params = this.state;
return Conversions.intObject(logClickOk((AbsPopup) params[0], (String) params[1], (String) params[2], (JoinPoint) params[3]));
}
}
