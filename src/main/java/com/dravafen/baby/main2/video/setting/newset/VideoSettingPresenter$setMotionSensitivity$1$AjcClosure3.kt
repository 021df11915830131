package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * 执行被环绕的 Log.i 调用
 */
class `VideoSettingPresenter$setMotionSensitivity$1$AjcClosure3`(args: Array<Any>) :
    AroundClosure(args) {

    /**
     * Ignores args and uses the state captured at construction to call i_aroundBody2. Log.i's int
     * is boxed by intObject.
     */
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            `VideoSettingPresenter$setMotionSensitivity$1`.i_aroundBody2(
                state[0] as `VideoSettingPresenter$setMotionSensitivity$1`,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }

}
