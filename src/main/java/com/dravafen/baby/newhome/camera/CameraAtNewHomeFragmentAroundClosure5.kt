/*
 * Resumes an advised call for AspectJ by replaying the captured fragment, strings and JoinPoint
 * into CameraAtNewHomeFragment.i_aroundBody4.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure5`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The four slots are read from state by fixed position, the run argument is unused, and
        // the int result is boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody4(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
