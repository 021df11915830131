/*
 * Passes the four captured state slots, cast by position, to InitDeviceCallback.i_aroundBody0 and
 * boxes its int result for the around advice. A slot of the wrong type throws ClassCastException.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class InitVideoDeviceCallbackAjcClosure1(os: Array<Any?>?) : AroundClosure(os) {
    override fun run(os: Array<Any?>?): Any {
        val state: Array<Any?> = this.state
        return Conversions.intObject(
            InitDeviceCallback.i_aroundBody0(
                state[0] as InitDeviceCallback?,
                state[1] as String?,
                state[2] as String?,
                state[3] as JoinPoint?
            )
        )
    }
}
