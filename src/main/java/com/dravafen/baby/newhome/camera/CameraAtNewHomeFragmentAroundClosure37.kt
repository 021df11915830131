/*
 * Passes the captured strings and JoinPoint to CameraAtNewHomeFragment.i_aroundBody36 when AspectJ
 * around advice proceeds, with no receiver.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure37`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The three slots are cast in the order string, string, JoinPoint, and the returned int is
        // wrapped for the Any result.
        return Conversions.intObject(CameraAtNewHomeFragment.i_aroundBody36(`state`[0] as String?, `state`[1] as String?, `state`[2] as JoinPoint))
    }
}
