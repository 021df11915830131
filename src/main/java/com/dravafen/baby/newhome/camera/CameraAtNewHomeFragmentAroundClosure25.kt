/*
 * Replays the captured fragment, strings and JoinPoint into CameraAtNewHomeFragment.i_aroundBody24
 * for AspectJ around advice.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure25`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The run parameter goes unused, since the inputs come from state, and a state array that
        // is too short throws an index error.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody24(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
