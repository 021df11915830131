/*
 * Wraps a deferred call to VideoSettingPresenter.i_aroundBody34, which takes no presenter
 * instance, only three arguments.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$AjcClosure35`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * The state holds just three slots, tag, message and join point, so slot 0 is a String here.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            VideoSettingPresenter.i_aroundBody34(
                state[0] as String?,
                state[1] as String?,
                state[2] as JoinPoint?
            )
        )
    }
}
