/*
 * Closure for the watermark-failed log. run unpacks a three-slot state (tag, message, join point)
 * into WatermarkOperationCallback.logInfoAroundBody4 and boxes the int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WatermarkOperationCallbackClosure5 extends AroundClosure {
    public WatermarkOperationCallbackClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WatermarkOperationCallback.logInfoAroundBody4((String)state[0], (String)state[1], (JoinPoint)state[2]));
    }
}
