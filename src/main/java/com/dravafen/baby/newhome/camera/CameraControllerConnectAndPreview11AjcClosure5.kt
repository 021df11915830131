/*
 * Calls ConnectAndPreviewCallback.i_aroundBody4 on the four values kept in this closure's state
 * and boxes the int it returns.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class ConnectAndPreviewCallbackAjcClosure5(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any {
        val argsArray = this.state
        val lambda = argsArray[0] as ConnectAndPreviewCallback
        val tag = argsArray[1] as String
        val msg = argsArray[2] as String
        val joinPoint = argsArray[3] as JoinPoint
        // The slot order (callback, tag, message, join point) must match the order used when the
        // closure was built.
        return Conversions.intObject(ConnectAndPreviewCallback.i_aroundBody4(lambda, tag, msg, joinPoint))
    }
}
