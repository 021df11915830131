/*
 * An AspectJ around closure that replays VideoListCallback.logInfo0 from its stored state and
 * boxes the returned int.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class VideoListCallbackAjcClosure1(os: Array<Any?>) : AroundClosure(os) {
    @Throws(Throwable::class)
    override fun run(os: Array<Any?>): Any? {
        val state = this.state
        // The state must hold the callback, tag, message and join point, in that order.
        return Conversions.intObject(VideoListCallback.logInfo0(state[0] as VideoListCallback, state[1] as String, state[2] as String, state[3] as JoinPoint))
    }
}
