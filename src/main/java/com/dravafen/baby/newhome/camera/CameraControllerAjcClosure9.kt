/*
 * Passes the controller, tag, message and join point from this closure's state to
 * CameraController.i_aroundBody8 and returns the int boxed.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$AjcClosure9`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        // A state array with fewer than four entries throws when it is indexed.
        val argsArray = this.state
        val controller = argsArray[0] as CameraController
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        return Conversions.intObject(CameraController.i_aroundBody8(controller, tag, msg, joinPoint))
    }
}
