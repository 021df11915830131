/*
 * AspectJ around-closure: when an around advice proceeds, it calls
 * ChildOrRoomChooseActivity.i_aroundBody10 with its stored state and boxes the int result.
 */
package com.dravafen.baby.setting.child.select

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

public class `ChildOrRoomChooseActivity$AjcClosure11`(os: Array<Any?>) : AroundClosure(os) {
    public override fun run(os: Array<Any?>): Any {
        var state: Array<out Any?> = this.getState()
        // Reads getState(), not os. The slots must hold activity, string, string, join point, or a
        // cast fails here.
        return Conversions.intObject(ChildOrRoomChooseActivity.i_aroundBody10(state.get(0) as ChildOrRoomChooseActivity, state.get(1) as String, state.get(2)
                as String, state.get(3) as JoinPoint))
    }
}
