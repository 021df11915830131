/*
 * Takes the lambda, tag, message and join point stored in this closure, runs that lambda's
 * i_aroundBody0 and returns the Log.i result boxed.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `CameraController$checkPreviewStatus$3$AjcClosure1`(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        val argsArray = this.state
        val lambda = argsArray[0] as `CameraController$checkPreviewStatus$3`
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        // The run parameter is ignored, and the captured state is used instead.
        return Conversions.intObject(`CameraController$checkPreviewStatus$3`.i_aroundBody0(lambda, tag, msg, joinPoint))
    }
}
