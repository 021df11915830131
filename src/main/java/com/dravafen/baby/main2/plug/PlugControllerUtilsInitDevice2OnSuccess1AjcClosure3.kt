/*
 * Replays a captured argument array into InitDeviceHomeListCallback.i_aroundBody2 each time run is
 * called.
 */
package com.dravafen.baby.main2.plug

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback

class `PlugControllerUtils$initDevice$2$onSuccess$1$AjcClosure3`(args: Array<out Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any>): Any {
        val state = this.state
        // Slot 0 is cast to the imported IThingHomeResultCallback type, followed by two Strings
        // and a JoinPoint; the Int is boxed.
        return Conversions.intObject(InitDeviceHomeListCallback.i_aroundBody2(state[0] as IThingHomeResultCallback?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?))
    }
}
