/*
 * Renames a request field's parameter key, and BaseRequest.getParams falls back to the field name
 * when the value is empty.
 */
package com.dravafen.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来修饰网络请求接口变量的的别名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Key {
   String value();
}
