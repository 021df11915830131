/*
 * Packages the arguments of one call to VideoSettingPresenter.i_aroundBody10 so that an around
 * advice can decide when to run it.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure11`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * Each state slot is cast in turn: presenter, tag, message, join point. A wrong type throws
     * ClassCastException, and the Int is boxed.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.i_aroundBody10(
                state[0] as VideoSettingPresenter?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
