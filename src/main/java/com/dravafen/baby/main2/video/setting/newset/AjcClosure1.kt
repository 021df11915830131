/*
 * Unpacks the closure's stored state (activity, two strings and a join point in slots 0–3) into a
 * call of VideoSettingActivity.i_aroundBody0, then boxes its int result as an object.
 */
package com.dravafen.baby.main2.video.setting.newset

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class AjcClosure1(os: Array<Any?>?) : AroundClosure(os) {
    override fun run(os: Array<Any?>): Any {
        val state = this.state
        val ret = VideoSettingActivity.i_aroundBody0(
            state[0] as VideoSettingActivity?, state[1] as String?,
            state[2] as String?, state[3] as JoinPoint?
        )
        return Conversions.intObject(ret)
    }
}
