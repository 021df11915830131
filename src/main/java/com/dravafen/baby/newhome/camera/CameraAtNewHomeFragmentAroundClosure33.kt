/*
 * Lets AspectJ around advice continue into CameraAtNewHomeFragment.i_aroundBody32 by replaying the
 * arguments held in the closure state.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure33`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // A slot holding the wrong type fails the positional cast, and the int the body returns is
        // boxed before run hands it back.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody32(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
