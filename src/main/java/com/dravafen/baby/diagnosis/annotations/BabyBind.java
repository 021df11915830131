package com.dravafen.baby.diagnosis.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 婴儿设备绑定
*
*/
@Target(ElementType.METHOD)
//作用到方法上
@Retention(RetentionPolicy.RUNTIME)
//运行时注解
public @interface BabyBind {

    /** 单次操作类型
     * @return int
     */
    int type();

    /**
     * 操作成功
     * @return true or false
     */
    boolean success() default false;

    /** success 为 true 时上报的类型
     * @return int
     */
    int babyType()default 211;


}
