/*
 * Repeats a call to CameraController.i_aroundBody86 using the four values in the closure state,
 * and boxes the returned int.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$AjcClosure87`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        // Index 0 is the controller, 1 the tag, 2 the message and 3 the join point.
        val argsArray = this.state
        val controller = argsArray[0] as CameraController
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        return Conversions.intObject(CameraController.i_aroundBody86(controller, tag, msg, joinPoint))
    }
}
