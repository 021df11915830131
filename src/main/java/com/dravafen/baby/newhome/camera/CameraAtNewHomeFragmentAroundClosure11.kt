/*
 * Resumes an advised call for AspectJ by unpacking the captured state into
 * CameraAtNewHomeFragment.i_aroundBody10.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure11`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The slot order (fragment, string, string, JoinPoint) must match how the state array was
        // packed, and the int result is boxed so run can return Any.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody10(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
