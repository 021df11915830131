package com.dravafen.baby.setting.child.select

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class UnBindDeviceInTuyaCallback1AjcClosure7(
    args: Array<Any>
) : AroundClosure(args) {
    /**
     * Runs the onSuccess Log.i when LogAspect proceeds. The state order is callback, tag,
     * SUCCESS_MESSAGE, join point.
     */
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            UnBindDeviceInTuyaCallback1.logInfoAround6(
                state[0] as UnBindDeviceInTuyaCallback1,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }
}
