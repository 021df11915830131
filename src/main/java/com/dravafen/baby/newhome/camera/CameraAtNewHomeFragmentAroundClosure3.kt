/*
 * Resumes an advised call for AspectJ by passing the captured state to
 * CameraAtNewHomeFragment.i_aroundBody2.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure3`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The closure reads its own state, not the run argument, and casts four slots in fixed
        // order before boxing the int result.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody2(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
