/*
 * Unpacks this AspectJ closure's state and forwards it to CameraAtNewHomeFragment.i_aroundBody30
 * when the surrounding advice proceeds.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure31`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The order is fragment, string, string, JoinPoint, and Conversions.intObject turns the
        // primitive int into an object for the Any return.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody30(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
