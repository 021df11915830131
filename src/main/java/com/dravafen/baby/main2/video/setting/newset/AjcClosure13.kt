/*
 * Unpacks the closure's stored state (two strings and a join point in slots 0–2) into a call of
 * VideoSettingActivity.i_aroundBody12, then boxes its int result.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class AjcClosure13(os: Array<Any?>?) : AroundClosure(os) {
    override fun run(os: Array<Any?>): Any {
        val state = this.state
        val ret = VideoSettingActivity.i_aroundBody12(
            state[0] as String?,
            state[1] as String?, state[2] as JoinPoint?
        )
        return Conversions.intObject(ret)
    }
}
