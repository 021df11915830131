/*
 * Holds the arguments for a later DeleteCameraCallback.i_aroundBody2 call, run when the around
 * advice proceeds.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `VideoSettingPresenter$deleteCamera$1$2$AjcClosure3`(
    args: Array<Any?>
) : AroundClosure(args) {
    /**
     * Casts state slots 0 to 3 to callback, tag, message and join point, then boxes the body's Int
     * result.
     */
    override fun run(args: Array<Any?>): Any {
        val state = state
        return Conversions.intObject(
            DeleteCameraCallback.i_aroundBody2(
                state[0] as DeleteCameraCallback?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
