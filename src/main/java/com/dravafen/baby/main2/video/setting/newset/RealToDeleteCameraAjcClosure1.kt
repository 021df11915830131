package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class RealToDeleteCameraAjcClosure1(os: Array<Any?>?) : AroundClosure(os) {
    override fun run(os: Array<Any?>): Any {
        val state = this.state
        // Five slots in the order the args array in onFail builds: callback, tag, message,
        // throwable, join point.
        val ret = RealToDeleteCameraCallback.e_aroundBody0(
            state[0] as RealToDeleteCameraCallback?,
            state[1] as String?,
            state[2] as String?, state[3] as Throwable?, state[4] as JoinPoint?
        )
        // Log.e's int is boxed because run returns Any.
        return Conversions.intObject(ret)
    }
}
