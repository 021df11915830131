/*
 * Calls CameraController.i_aroundBody82 with the controller, tag, message and join point stored in
 * this closure, and returns the int boxed.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$AjcClosure83`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        val argsArray = this.state
        val controller = argsArray[0] as CameraController
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        // Conversions.intObject boxes the int so that run can return Any.
        return Conversions.intObject(CameraController.i_aroundBody82(controller, tag, msg, joinPoint))
    }
}
