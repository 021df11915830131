/*
 * Closure passed to LogAspect for DownloadOperationCallback's success log. run unpacks state
 * (callback, tag, message, join point) into logInfoAroundBody0 and boxes the returned int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DownloadOperationCallbackClosure1 extends AroundClosure {
    public DownloadOperationCallbackClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(DownloadOperationCallback.logInfoAroundBody0((DownloadOperationCallback)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
