/*
 * Wraps the onError log call of the delete callback, whose body passes tag and message to Log.i,
 * so that an around advice can run it.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$deleteCamera$1$1$AjcClosure1`(args: Array<Any?>) :
    AroundClosure(args) {
    /**
     * Casts the state to callback, tag, message and join point, runs the body and boxes the Int
     * from Log.i.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            `VideoSettingPresenter$deleteCamera$1$1`.i_aroundBody0(
                state[0] as `VideoSettingPresenter$deleteCamera$1$1`?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
