/*
 * Runtime annotation for types, marking that a table should be exported; enable defaults to true,
 * so a marked type can opt out by setting it false.
 */
package com.dravafen.baby.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description 表示，该表，需要被导出<br/>
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Export {
    boolean enable() default true;
}
