/*
 * Captures the presenter, tag, message and join point needed by
 * VideoSettingPresenter.i_aroundBody28 for a later run.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure29`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * Passes state slots 0 to 3 straight to the body and wraps its Int result with
     * Conversions.intObject.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.i_aroundBody28(
                state[0] as VideoSettingPresenter?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
