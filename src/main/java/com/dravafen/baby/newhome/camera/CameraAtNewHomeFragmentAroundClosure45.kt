/*
 * Lets AspectJ advice continue into CameraAtNewHomeFragment.i_aroundBody44 by passing on the
 * captured strings and JoinPoint.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure45`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // A state array shorter than three slots throws an index error, and the positional casts
        // must match the packing order.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody44(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
