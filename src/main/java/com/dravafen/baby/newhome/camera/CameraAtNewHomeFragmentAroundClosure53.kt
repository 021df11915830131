/*
 * Replays the three-slot closure state into CameraAtNewHomeFragment.i_aroundBody52, which takes no
 * fragment receiver.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure53`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The slot order must match the array the closure was built with, and
        // Conversions.intObject boxes the primitive result.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody52(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
