/*
 * Takes five state slots, one of them a Throwable, runs CameraController.e_aroundBody90 with them
 * and returns its int as a boxed object.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$AjcClosure91`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        val argsArray = this.state
        val controller = argsArray[0] as CameraController
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        // This closure holds a Throwable at index 3, which moves the join point to index 4.
        val tr = argsArray[3] as Throwable
        val joinPoint = argsArray[4] as JoinPoint
        return Conversions.intObject(CameraController.e_aroundBody90(controller, tag, msg, tr, joinPoint))
    }
}
