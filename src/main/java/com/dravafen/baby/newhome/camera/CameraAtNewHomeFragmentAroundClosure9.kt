/*
 * Replays the four-slot closure state into CameraAtNewHomeFragment.i_aroundBody8 when the AspectJ
 * advice proceeds.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure9`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The casts follow the packing order of fragment, string, string and JoinPoint, and the
        // primitive int result is returned boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody8(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
