package com.quaderix.aop;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Around advice woven into the app's android.util.Log calls: each call runs through here and
 * proceeds to the real Log call, whose result it returns.
 */
@Aspect
public class LogAspect {

    private static final LogAspect INSTANCE = new LogAspect();

    public static LogAspect aspectOf() {
        return INSTANCE;
    }

    @Around("call(* android.util.Log.*(..)) && !within(com.quaderix..*)")
    public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
