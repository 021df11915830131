/*
 * Defers a call to VideoSettingPresenter.i_aroundBody14 behind an AroundClosure so that
 * surrounding advice controls when it executes.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure15`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * Unpacks state slots 0 to 3 as presenter, tag, message and join point, then boxes the
     * returned Int for the closure contract.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.i_aroundBody14(
                state[0] as VideoSettingPresenter?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
