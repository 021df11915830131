package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * 执行被环绕的 Log.i 调用
 */
class `VideoSettingPresenter$setDeviceVolume$1$AjcClosure3`(args: Array<Any>) :
    AroundClosure(args) {

    /**
     * The args parameter is unused. run rebuilds the Log.i call from the state array and boxes its
     * int via intObject.
     */
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            `VideoSettingPresenter$setDeviceVolume$1`.i_aroundBody2(
                state[0] as `VideoSettingPresenter$setDeviceVolume$1`,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }

}
