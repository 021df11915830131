package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * 执行被环绕的 Log.e 调用
 */
class `VideoSettingPresenter$setPirSensitivity$1$AjcClosure1`(args: Array<Any>) :
    AroundClosure(args) {

    /**
     * Ignores args and calls e_aroundBody0 with the four captured state values cast by index.
     * intObject boxes the returned int.
     */
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            PirSensitivityCallback.e_aroundBody0(
                state[0] as PirSensitivityCallback,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }

}
