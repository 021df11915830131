/*
 * Passes the arguments captured by this AspectJ around closure to
 * CameraAtNewHomeFragment.i_aroundBody22 when the advice proceeds.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure23`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The casts follow the packing order of fragment, string, string and JoinPoint, and the
        // int return value is boxed by Conversions.intObject.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody22(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
