package com.dravafen.baby.diagnosis.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 婴儿设备连接
*
*/
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
//作用到方法和构造方法上
@Retention(RetentionPolicy.RUNTIME)
//运行时注解
public @interface BabyConnect {

    /**
     * 连接类型
     * @return int
     */
    int type();

}
