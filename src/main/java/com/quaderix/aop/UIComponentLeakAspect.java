/*
 * After onDestroy of any Fragment or BaseActivity subclass, reflects over the fields declared by
 * the destroyed object's runtime class and disposes each one whose declared type is exactly
 * Disposable. Inherited fields and fields typed as a Disposable subtype are not matched.
 */
package com.quaderix.aop;

import com.quaderix.log.QuadeRixLog;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 解决RxJava 内存泄露
 */
@Aspect
public class UIComponentLeakAspect {

    private static final UIComponentLeakAspect INSTANCE = new UIComponentLeakAspect();

    public static UIComponentLeakAspect aspectOf() {
        return INSTANCE;
    }


    private static final String TAG = "UIComponentLeakAspect";

    /**
     * Fragment 销毁
     */
    @Pointcut("execution(* androidx.fragment.app.Fragment+.onDestroy(..))")
    public void fragmentDestroy() {

    }

    /**
     * Activity 销毁
     */
    @Pointcut("execution(* com.dravafen.baby.base.BaseActivity+.onDestroy(..))")
    public void activityDestroy() {

    }

    @After("fragmentDestroy() || activityDestroy()")
    public void execute(JoinPoint joinPoint) {
        // Any exception from reflection or dispose is swallowed silently, and fields after the
        // failing one are then skipped.
        try {
            // getThis is the object whose onDestroy just ran.
            Object target = joinPoint.getThis();

            Field[] fields = target.getClass().getDeclaredFields();

            for (Field field : fields) {
                // Needed so private fields can be read.
                field.setAccessible(true);
                // 找到了Disposable的属性，调用dispose方法结束进行中的任务
                if (field.getType().equals(Disposable.class)) {
                    QuadeRixLog.i(TAG,"找到了dispose属性 " + field.getName());

                    Disposable disposable = (Disposable) field.get(target);

                    // Null fields and already disposed ones are left alone.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }

        } catch (Exception e) {

        }
    }
}
