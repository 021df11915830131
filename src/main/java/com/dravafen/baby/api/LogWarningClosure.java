/*
 * Around-advice closure that, when LogAspect proceeds, calls HeaderInterceptor.logWarning with its
 * captured state.
 */
package com.dravafen.baby.api;

public class LogWarningClosure extends org.aspectj.runtime.internal.AroundClosure{
    public LogWarningClosure(java.lang.Object[] args){
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args){
        java.lang.Object[] state=this.state;
        // State holds the instance, tag, message and join point in the order intercept builds
        // them; the int from Log.w is boxed for the advice.
        return org.aspectj.runtime.internal.Conversions.intObject(com.dravafen.baby.api.HeaderInterceptor.logWarning((com.dravafen.baby.api.HeaderInterceptor)state[0],(java.lang.String)state[1],(java.lang.String)state[2],(org.aspectj.lang.JoinPoint)state[3]));
    }
}
