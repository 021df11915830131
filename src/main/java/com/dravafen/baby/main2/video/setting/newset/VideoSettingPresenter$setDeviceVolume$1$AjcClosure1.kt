package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * 执行被环绕的 Log.e 调用
 */
class `VideoSettingPresenter$setDeviceVolume$1$AjcClosure1`(args: Array<Any>) :
    AroundClosure(args) {

    /**
     * The args parameter is unused. run rebuilds the Log.e call from the state array and boxes its
     * int via intObject.
     */
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            `VideoSettingPresenter$setDeviceVolume$1`.e_aroundBody0(
                state[0] as `VideoSettingPresenter$setDeviceVolume$1`,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }

}
