/*
 * AspectJ around-closure for the log in the deviceType 0 branch of deleteDevice. When the advice
 * proceeds, it calls logInfo2, which returns Log.i(tag, msg).
 */
package com.dravafen.baby.setting.child.select

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `ChildOrRoomChooseActivity$deleteDevice$1$AjcClosure3`(os: Array<Any?>) :
        AroundClosure(os) {
    public override fun run(os: Array<Any?>): Any {
        var state: Array<out Any?> = this.getState()
        // The slots come from the array built in that branch: action, tag, message, join point.
        return Conversions.intObject(`ChildOrRoomChooseActivity$deleteDevice$1`.logInfo2(state.get(0) as `ChildOrRoomChooseActivity$deleteDevice$1`, state.get(1)
                as String, state.get(2) as String, state.get(3) as JoinPoint))
    }
}
