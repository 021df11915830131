/*
 * Runs ConnectAndPreviewCallback.i_aroundBody0 with the callback, tag, message and join point from
 * the closure state, and returns the int boxed.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class ConnectAndPreviewCallbackAjcClosure1(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        val argsArray = this.state
        // Index 0 must be the ConnectAndPreviewCallback instance, not a controller.
        val lambda = argsArray[0] as ConnectAndPreviewCallback
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        return Conversions.intObject(ConnectAndPreviewCallback.i_aroundBody0(lambda, tag, msg, joinPoint))
    }
}
