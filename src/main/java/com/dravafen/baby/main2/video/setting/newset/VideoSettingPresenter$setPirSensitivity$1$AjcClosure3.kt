package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * 执行被环绕的 Log.i 调用
 */
class `VideoSettingPresenter$setPirSensitivity$1$AjcClosure3`(args: Array<Any>) :
    AroundClosure(args) {

    /**
     * Ignores args and calls i_aroundBody2 with the four captured state values cast by index.
     * intObject boxes the returned int.
     */
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            PirSensitivityCallback.i_aroundBody2(
                state[0] as PirSensitivityCallback,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }

}
