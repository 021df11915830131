/*
 * Closure for the watermark-added log. run unpacks a three-slot state (tag, message, join point)
 * into WatermarkOperationCallback.logInfoAroundBody6 and boxes the int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WatermarkOperationCallbackClosure7 extends AroundClosure {
    public WatermarkOperationCallbackClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WatermarkOperationCallback.logInfoAroundBody6((String)state[0], (String)state[1], (JoinPoint)state[2]));
    }
}
