/*
 * Lets LogAspect run the share-success log call. run reads the callback, tag, message and join
 * point from ShareDeviceCallback.onSuccess, calls logShareSuccess and boxes its int result.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareSuccessLogClosure extends AroundClosure {
    public ShareSuccessLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ShareDeviceCallback.logShareSuccess((ShareDeviceCallback)state[0], (java.lang.String)state[1], (java.lang.String)state[2], (JoinPoint)state[3]));
    }
}
