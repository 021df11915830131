/*
 * Closure handed to the aspect's around advice; running it performs BaseObserver's real error
 * handling.
 */
package com.dravafen.net;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面放行 onError 时，执行 BaseObserver 的实际错误处理
 */
public class ErrorAroundClosure extends AroundClosure {
    public ErrorAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the saved state instead of args, so slots 0 to 2 must hold the observer, the
        // throwable and the join point in the order BaseObserver.onError builds them.
        Object[] state = this.state;
        BaseObserver baseObserver = (BaseObserver) state[0];
        Throwable e = (Throwable) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        BaseObserver.handleError(baseObserver, e, joinPoint);
        return null;
    }
}
