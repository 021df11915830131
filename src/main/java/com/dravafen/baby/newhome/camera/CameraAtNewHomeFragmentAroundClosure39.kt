/*
 * Resumes an advised call through CameraAtNewHomeFragment.i_aroundBody38 using a three-slot state
 * that holds no fragment instance.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure39`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Null strings pass the nullable casts unchanged, while a non-JoinPoint in slot 2 throws,
        // and the int result is boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody38(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
