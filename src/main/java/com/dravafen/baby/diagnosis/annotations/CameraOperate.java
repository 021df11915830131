package com.dravafen.baby.diagnosis.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 摄像机设置云台操作
 *
 */
@Target(ElementType.METHOD)
//作用到方法上
@Retention(RetentionPolicy.RUNTIME)
//运行时注解
public @interface CameraOperate {

    /**操作类型
     * @return 上报的子错误码
     */
    int type();



}
