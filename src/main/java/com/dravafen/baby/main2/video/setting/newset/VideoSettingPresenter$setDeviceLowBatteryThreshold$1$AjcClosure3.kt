package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * 执行被环绕的 Log.i 调用
 */
class `VideoSettingPresenter$setDeviceLowBatteryThreshold$1$AjcClosure3`(args: Array<Any>) :
    AroundClosure(args) {

    /**
     * Ignores args and replays the captured state through i_aroundBody2. intObject boxes Log.i's
     * int so AroundClosure can return Any.
     */
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            `VideoSettingPresenter$setDeviceLowBatteryThreshold$1`.i_aroundBody2(
                state[0] as `VideoSettingPresenter$setDeviceLowBatteryThreshold$1`,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }

}
