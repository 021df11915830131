/*
 * Resumes an advised call through CameraAtNewHomeFragment.e_aroundBody54, passing two strings, a
 * captured Throwable and the JoinPoint.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure55`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The state has four slots with no fragment: string, string, a nullable Throwable, then
        // the JoinPoint, and the int result is boxed.
        return Conversions.intObject(CameraAtNewHomeFragment.e_aroundBody54(`state`[0] as String?, `state`[1] as String?, `state`[2] as Throwable?, `state`[3] as JoinPoint))
    }
}
