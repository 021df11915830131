/*
 * Keeps the arguments for VideoSettingPresenter.i_aroundBody4 so that an around advice can decide
 * when it runs.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure5`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * Reads presenter, tag, message and join point from state, not from args, and boxes the body's
     * Int.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.i_aroundBody4(
                state[0] as VideoSettingPresenter?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
