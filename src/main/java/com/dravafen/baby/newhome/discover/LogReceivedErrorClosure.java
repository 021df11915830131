/*
 * Lets LogAspect proceed with the load-error log call: run ignores its argument, unpacks the saved
 * client, tag, message and join point, calls logReceivedError and boxes its int.
 */
package com.dravafen.baby.newhome.discover;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogReceivedErrorClosure extends AroundClosure {
    public LogReceivedErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        int ajc$return = DiscoverWebViewClient.logReceivedError((DiscoverWebViewClient) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return Conversions.intObject(ajc$return);
    }
}
