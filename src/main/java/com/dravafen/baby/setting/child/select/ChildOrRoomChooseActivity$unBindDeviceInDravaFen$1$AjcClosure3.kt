/*
 * AspectJ around-closure: when an around advice proceeds, it calls i_aroundBody2 on the
 * unBindDeviceInDravaFen$1 class with its stored state and boxes the int it returns.
 */
package com.dravafen.baby.setting.child.select

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `ChildOrRoomChooseActivity$unBindDeviceInDravaFen$1$AjcClosure3`(os: Array<Any?>) :
        AroundClosure(os) {
    public override fun run(os: Array<Any?>): Any {
        var state: Array<out Any?> = this.getState()
        // Uses getState(), not os. A slot holding the wrong type fails here with a cast exception.
        return Conversions.intObject(`ChildOrRoomChooseActivity$unBindDeviceInDravaFen$1`.i_aroundBody2(state.get(0) as `ChildOrRoomChooseActivity$unBindDeviceInDravaFen$1`,
                state.get(1) as String, state.get(2) as String, state.get(3) as JoinPoint))
    }
}
