/*
 * When the surrounding advice proceeds, the captured state is passed through to
 * CameraAtNewHomeFragment.i_aroundBody16.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure17`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The state is read rather than the run argument, the casts follow the packing order, and
        // the int result is boxed for the Any return type.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody16(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
