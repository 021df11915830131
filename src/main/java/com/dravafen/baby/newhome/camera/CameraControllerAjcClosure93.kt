/*
 * Runs CameraController.e_aroundBody92 on the controller, tag, message, Throwable and join point
 * stored in the closure, and boxes the int it returns.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$AjcClosure93`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        val argsArray = this.state
        val controller = argsArray[0] as CameraController
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        // The Throwable must be at index 3 and the join point at 4, unlike the closures that have
        // four slots.
        val tr = argsArray[3] as Throwable
        val joinPoint = argsArray[4] as JoinPoint
        return Conversions.intObject(CameraController.e_aroundBody92(controller, tag, msg, tr, joinPoint))
    }
}
