/*
 * Times each method execution annotated with @MethodDuration and logs its description, declaring
 * class, method name, elapsed milliseconds and thread name. The around advice reads the annotation
 * first, then proceeds and logs. Runs over 500 ms also log an error carrying the current call
 * stack.
 */
package com.quaderix.aop;

import com.dravafen.baby.annotation.MethodDuration;
import com.quaderix.log.QuadeRixLog;

import java.util.Locale;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 方法执行时长
 */

@Aspect
public class MethodDurationAspect {

    private static final MethodDurationAspect INSTANCE = new MethodDurationAspect();

    public static MethodDurationAspect aspectOf() {
        return INSTANCE;
    }


    private static final String TAG = "MethodDurationAspect";

    @Pointcut("execution(@com.dravafen.baby.annotation.MethodDuration * *(..))")
    public void methodDuration() {

    }

    @Around("methodDuration()")
    public Object aroundMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        String className = methodSignature.getDeclaringType().getSimpleName();
        String methodName = methodSignature.getName();
        String description = methodSignature.getMethod().getAnnotation(MethodDuration.class).value();
        long stime = System.currentTimeMillis();

        // If the method throws, the exception propagates and nothing is logged.
        Object result = joinPoint.proceed();
        long executeTime = System.currentTimeMillis() - stime;

        QuadeRixLog.i(TAG,String.format(Locale.ROOT,"功能：%s,%s类的%s方法执行了，用时%d ms 线程 %s",description, className,methodName,executeTime,Thread.currentThread().getName()));

        // For example, 620 ms logs both the info and error lines, while exactly 500 ms logs only
        // the info line.
        if(executeTime > 500){
            Exception e = new Exception();
            // The new exception gets the live thread stack, so the log shows which callers led to
            // the slow method.
            e.setStackTrace(Thread.currentThread().getStackTrace());
            QuadeRixLog.e(TAG, "aroundMethod: 方法耗时超过500("+executeTime+")ms，打印堆栈信息",e);
        }

        return result;
    }
}
