/*
 * Forwards two captured strings and a JoinPoint to CameraAtNewHomeFragment.i_aroundBody34, which
 * needs no fragment instance.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure35`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The state has only three slots here, so slot 0 is a nullable string rather than a
        // fragment, and the int result is boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody34(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
