/*
 * Performs the intercepted Log.i call for musicVolumeDown when LogAspect's around advice runs it:
 * run unpacks helper, tag, message and join point from state and boxes the int result.
 */
package com.dravafen.baby.newhome.camera.receiver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VolumeChangeHelper$AjcClosure3 extends AroundClosure {
    public VolumeChangeHelper$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(VolumeChangeHelper.logVolumeDown((VolumeChangeHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
