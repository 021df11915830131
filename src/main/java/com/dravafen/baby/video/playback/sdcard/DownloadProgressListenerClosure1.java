/*
 * Closure passed to LogAspect for DownloadProgressListener's progress log. run unpacks state
 * (listener, tag, message, join point) into logInfoAroundBody0 and boxes the returned int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DownloadProgressListenerClosure1 extends AroundClosure {
    public DownloadProgressListenerClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(DownloadProgressListener.logInfoAroundBody0((DownloadProgressListener)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
