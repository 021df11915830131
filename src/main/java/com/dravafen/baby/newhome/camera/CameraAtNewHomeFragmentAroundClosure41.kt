/*
 * Replays two captured strings and the JoinPoint into CameraAtNewHomeFragment.i_aroundBody40 for
 * AspectJ around advice.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure41`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The closure ignores its run argument and reads state, which must hold exactly these
        // three positional slots, then boxes the result.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody40(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
