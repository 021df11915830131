/*
 * Marks methods with an event key string; RUNTIME retention keeps it readable through reflection
 * while the program runs.
 */
package com.dravafen.baby.collection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CollectionEvent {
    String eventKey();
}
