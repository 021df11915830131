/*
 * Passes the captured strings and JoinPoint to CameraAtNewHomeFragment.i_aroundBody56 when AspectJ
 * around advice proceeds.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure57`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The three slots are cast by position from state, not from the run argument, and the int
        // result is boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody56(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
