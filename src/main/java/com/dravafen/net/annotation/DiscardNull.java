package com.dravafen.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来标识被修饰的字段值为null时不加入请求参数
 * 修饰名接口类时：所有值为null的字段都被丢弃
 * 修饰名字段时：仅在接口类中没有修饰时有效
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface DiscardNull {}
