/*
 * Stores the arguments for setLowThreshold$2's i_aroundBody0 in its state array; run casts slots 0
 * to 3 back to the observer, two strings and a JoinPoint, calls that method and boxes its int
 * result.
 */
package com.dravafen.baby.setting.monitor.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Around closure for the info log of the low threshold request
 *
 * @see BabyTemperatureSettingActivity
 */
class `BabyTemperatureSettingActivity$setLowThreshold$2$AjcClosure1` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        val result = `BabyTemperatureSettingActivity$setLowThreshold$2`.i_aroundBody0(state[0] as `BabyTemperatureSettingActivity$setLowThreshold$2`?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?)
        return Conversions.intObject(result)
    }
}
