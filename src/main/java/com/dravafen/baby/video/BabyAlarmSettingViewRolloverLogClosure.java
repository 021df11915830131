/*
 * Holds the view, tag, message and join point in state slots 0 to 3; run ignores its args, passes
 * that state to rolloverAlarmLogBody and boxes the int that Log.i returns.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyAlarmSettingViewRolloverLogClosure extends AroundClosure {
    public BabyAlarmSettingViewRolloverLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BabyAlarmSettingView target = (BabyAlarmSettingView) state[0];
        String tag = (String) state[1];
        String msg = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        return Conversions.intObject(BabyAlarmSettingView.rolloverAlarmLogBody(target, tag, msg, joinPoint));
    }
}
