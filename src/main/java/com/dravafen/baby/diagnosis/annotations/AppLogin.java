package com.dravafen.baby.diagnosis.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户登录
 */
@Target(ElementType.METHOD)
//作用到方法上
@Retention(RetentionPolicy.RUNTIME)
//运行时注解
public @interface AppLogin {
    /**
     * 操作成功
     *
     * @return true or false
     */
    boolean value() default true;


}
