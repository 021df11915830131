/*
 * Defers VideoSettingPresenter.e_aroundBody36, whose arguments add a Throwable next to the tag and
 * message.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure37`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * State order is tag, message, Throwable, join point, with no presenter. The Int result is
     * boxed before returning.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.e_aroundBody36(
                state[0] as String?,
                state[1] as String?,
                state[2] as Throwable?,
                state[3] as JoinPoint?
            )
        )
    }
}
