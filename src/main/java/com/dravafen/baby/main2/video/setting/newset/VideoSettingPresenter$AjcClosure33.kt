/*
 * Defers VideoSettingPresenter.i_aroundBody32 behind an AroundClosure whose state carries the
 * call's four arguments.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure33`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * Ignores args. The stored presenter, tag, message and join point are forwarded, and the Int
     * result is boxed.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.i_aroundBody32(
                state[0] as VideoSettingPresenter?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
