/*
 * Takes the lambda, tag, message and join point from the state, runs that lambda's w_aroundBody0,
 * which returns the int from Log.w, and boxes it for the aspect.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$checkNoFrameWithin20S$1$AjcClosure1`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        // The lambda instance is at index 0, where other closures put a controller.
        val argsArray = this.state
        val lambda = argsArray[0] as `CameraController$checkNoFrameWithin20S$1`
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        return Conversions.intObject(`CameraController$checkNoFrameWithin20S$1`.w_aroundBody0(lambda, tag, msg, joinPoint))
    }
}
