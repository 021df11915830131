/*
 * Holds one pending VideoSettingPresenter.i_aroundBody30 call so that an around advice can run it
 * later.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure31`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * Casts state to presenter, tag, message and join point in order, runs the body and boxes its
     * Int result.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.i_aroundBody30(
                state[0] as VideoSettingPresenter?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
