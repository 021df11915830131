/*
 * Passes the stored callback, tag, message and join point to
 * ConnectAndPreviewCallback.i_aroundBody2 and returns its int as an object.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class ConnectAndPreviewCallbackAjcClosure3(args: Array<Any>) : AroundClosure(args) {

    /**
     * The args given to run are not used, and only the state matters.
     */
    override fun run(args: Array<Any>): Any {
        val argsArray = this.state
        val lambda = argsArray[0] as ConnectAndPreviewCallback
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        return Conversions.intObject(ConnectAndPreviewCallback.i_aroundBody2(lambda, tag, msg, joinPoint))
    }
}
