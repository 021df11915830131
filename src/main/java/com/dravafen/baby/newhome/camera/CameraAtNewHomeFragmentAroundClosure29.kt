/*
 * Forwards the closure's captured state to CameraAtNewHomeFragment.i_aroundBody28 so the AspectJ
 * advice can proceed with the original call.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure29`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The two middle slots are cast to nullable String, so null passes through, while non-null
        // wrong types throw ClassCastException.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody28(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
