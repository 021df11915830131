/*
 * Stores the presenter, tag, message and join point needed for a later
 * VideoSettingPresenter.i_aroundBody8 call.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure9`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * The args parameter is unused. State slots 0 to 3 go to the body, and its Int is boxed.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.i_aroundBody8(
                state[0] as VideoSettingPresenter?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
