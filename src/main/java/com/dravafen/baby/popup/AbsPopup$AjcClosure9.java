/*
 * Carries the Log.i call from onViewCreated's picture-in-picture branch into LogAspect.logAround,
 * which can run it through run.
 */
package com.dravafen.baby.popup;

import android.util.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AbsPopup$AjcClosure9 extends AroundClosure { static final int logPip(AbsPopup absPopup, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }
public AbsPopup$AjcClosure9(Object[] state) { super(state); }
/**
 * Ignores args and unpacks the state array in AbsPopup's packing order (popup, tag, message, join
 * point), then boxes Log.i's int result.
 */
public Object run(Object[] args) {
Object[] params = this.state;
return Conversions.intObject(logPip((AbsPopup) params[0], (String) params[1], (String) params[2], (JoinPoint) params[3]));
}
}
