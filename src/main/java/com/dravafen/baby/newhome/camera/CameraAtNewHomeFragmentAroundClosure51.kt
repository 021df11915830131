/*
 * Forwards two captured strings and a JoinPoint to CameraAtNewHomeFragment.i_aroundBody50 so
 * AspectJ around advice can proceed.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure51`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The nullable string casts accept null, the JoinPoint cast does not, and the returned int
        // is boxed for Any.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody50(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
