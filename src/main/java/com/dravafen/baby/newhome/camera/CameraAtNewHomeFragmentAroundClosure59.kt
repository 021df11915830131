/*
 * Lets AspectJ advice continue into CameraAtNewHomeFragment.i_aroundBody58 by unpacking two
 * strings and a JoinPoint from the closure.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure59`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // A wrong type in the JoinPoint slot throws ClassCastException, while null strings pass
        // through, and the result is boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody58(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
