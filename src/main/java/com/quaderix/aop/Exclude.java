/*
 * Member-less marker annotation, not readable through runtime reflection since no @Retention is
 * declared.
 */
package com.quaderix.aop;

public @interface Exclude {

}
