/*
 * Passes this closure's three captured values to CameraAtNewHomeFragment.i_aroundBody48 when the
 * surrounding AspectJ advice proceeds.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure49`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The casts follow the order string, string, JoinPoint, and the int the body returns comes
        // back boxed by Conversions.intObject.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody48(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
