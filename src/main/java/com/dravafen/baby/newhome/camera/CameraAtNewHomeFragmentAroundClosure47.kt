/*
 * Unpacks two captured strings and a JoinPoint, then calls CameraAtNewHomeFragment.i_aroundBody46
 * for the proceeding AspectJ advice.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure47`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // Unlike the four-slot closures, no fragment is read here, and the primitive int result is
        // boxed for the Any return.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody46(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
