/*
 * Replays a captured argument array into InitDeviceHomeListCallback.i_aroundBody0 each time run is
 * called.
 */
package com.dravafen.baby.main2.plug

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback

class `PlugControllerUtils$initDevice$2$onSuccess$1$AjcClosure1`(args: Array<out Any?>) : AroundClosure(args) {

    override fun run(args: Array<out Any>): Any {
        val state = this.state
        // Unlike the initDevice$2 closure, slot 0 here is cast to the imported
        // IThingHomeResultCallback type; the Int result is boxed.
        return Conversions.intObject(InitDeviceHomeListCallback.i_aroundBody0(state[0] as IThingHomeResultCallback?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?))
    }
}
