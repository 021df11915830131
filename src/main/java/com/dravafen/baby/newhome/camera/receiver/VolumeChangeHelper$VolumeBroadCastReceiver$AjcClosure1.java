/*
 * Performs the intercepted Log.i call in VolumeBroadCastReceiver.onReceive when LogAspect's around
 * advice runs it. run ignores its args parameter and unpacks receiver, tag, message and join point
 * from state.
 */
package com.dravafen.baby.newhome.camera.receiver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VolumeChangeHelper$VolumeBroadCastReceiver$AjcClosure1 extends AroundClosure {
    public VolumeChangeHelper$VolumeBroadCastReceiver$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(VolumeChangeHelper.VolumeBroadCastReceiver.logReceive((VolumeChangeHelper.VolumeBroadCastReceiver) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
