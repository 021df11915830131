/*
 * Hands the four values in the closure state to CameraController.i_aroundBody94 and returns its
 * int result boxed, to fit the Any return type.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$AjcClosure95`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        // The args array passed to run is not read.
        val argsArray = this.state
        val controller = argsArray[0] as CameraController
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        return Conversions.intObject(CameraController.i_aroundBody94(controller, tag, msg, joinPoint))
    }
}
