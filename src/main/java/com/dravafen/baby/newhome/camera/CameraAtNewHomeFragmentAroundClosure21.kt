/*
 * Resumes an advised call through CameraAtNewHomeFragment.e_aroundBody20, which unlike the i_
 * variants also takes a captured Throwable.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraAtNewHomeFragment$AjcClosure21`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val `state` = this.state
        // The state has five slots (fragment, two strings, a nullable Throwable, JoinPoint), so it
        // is one slot longer than the sibling closures.
        return Conversions.intObject(CameraAtNewHomeFragment.e_aroundBody20(`state`[0] as CameraAtNewHomeFragment, `state`[1] as String?, `state`[2] as String?, `state`[3] as Throwable?, `state`[4] as JoinPoint))
    }
}
