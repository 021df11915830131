/*
 * Holds the success Log.i's state as observer, tag, message and join point, in that order. run
 * ignores its args, casts the stored slots and boxes the int that logInfoAround0 returns.
 */
package com.dravafen.baby.setting.child.select

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class UnBindDeviceInDravaFenObserverAjcClosure1(
    args: Array<Any>
) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any {
        val state = this.state
        return Conversions.intObject(
            UnBindDeviceInDravaFenObserver.logInfoAround0(
                state[0] as UnBindDeviceInDravaFenObserver,
                state[1] as String,
                state[2] as String,
                state[3] as JoinPoint
            )
        )
    }
}
