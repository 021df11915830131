/*
 * AspectJ around-closure for the failure log in the assignDevice observer. When the advice
 * proceeds, it calls logInfo0, which returns Log.i(tag, msg).
 */
package com.dravafen.baby.setting.child.select

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `ChildOrRoomChooseActivity$assignDevice$1$4$AjcClosure1`(os: Array<Any?>) : AroundClosure(os) {
    public override fun run(os: Array<Any?>): Any {
        var state: Array<out Any?> = this.getState()
        // The slot order matches the array built in onFail: observer, tag, message, join point.
        return Conversions.intObject(`ChildOrRoomChooseActivity$assignDevice$1$4`.logInfo0(state.get(0) as `ChildOrRoomChooseActivity$assignDevice$1$4`, state.get(1)
                as String, state.get(2) as String, state.get(3) as JoinPoint))
    }
}
