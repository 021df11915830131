/*
 * Feeds the stored controller, tag, message and join point to CameraController.i_aroundBody84 and
 * returns its int result as an object.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$AjcClosure85`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        // Values come from state fixed at construction, so the args parameter of run is not read.
        val argsArray = this.state
        val controller = argsArray[0] as CameraController
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        return Conversions.intObject(CameraController.i_aroundBody84(controller, tag, msg, joinPoint))
    }
}
