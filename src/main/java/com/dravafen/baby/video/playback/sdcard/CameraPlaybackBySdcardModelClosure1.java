/*
 * Closure passed to LogAspect for the entry log in CameraPlaybackBySdcardModel.downloadVideo. run
 * unpacks state (model, tag, message, join point) into logInfoAroundBody0 and boxes the returned
 * int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackBySdcardModelClosure1 extends AroundClosure {
    public CameraPlaybackBySdcardModelClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraPlaybackBySdcardModel.logInfoAroundBody0((CameraPlaybackBySdcardModel)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
