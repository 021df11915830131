/*
 * Lets AspectJ around advice proceed with a wrapped call by unpacking the closure's captured state
 * and passing it to CameraAtNewHomeFragment.i_aroundBody0.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure1`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The run argument is ignored, and the slots must hold the fragment, two nullable strings
        // and the JoinPoint in that order, or a cast throws ClassCastException.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody0(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as JoinPoint))
    }
}
