/*
 * Closure passed to LogAspect for the download-finished log. run unpacks state (callback, tag,
 * message, join point) into WatermarkOperationCallback.logInfoAroundBody0 and boxes the returned
 * int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WatermarkOperationCallbackClosure1 extends AroundClosure {
    public WatermarkOperationCallbackClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WatermarkOperationCallback.logInfoAroundBody0((WatermarkOperationCallback)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
