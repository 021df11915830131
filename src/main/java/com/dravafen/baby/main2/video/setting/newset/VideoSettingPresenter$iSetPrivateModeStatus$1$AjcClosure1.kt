package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * The log aspect runs this closure to perform the failure Log.e. The state holds the callback,
 * tag, message and join point, in that order.
 */
class `VideoSettingPresenter$iSetPrivateModeStatus$1$AjcClosure1`(
    args: Array<Any?>,
) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any {
        val state = state

        return Conversions.intObject(
            `VideoSettingPresenter$iSetPrivateModeStatus$1`.logError(
                state[0] as `VideoSettingPresenter$iSetPrivateModeStatus$1`,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint,
            ),
        )
    }
}
