/*
 * Stores the arguments for setLowThreshold$2's e_aroundBody2 in its state array; run casts slots 0
 * to 4 back to the observer, two strings, a Throwable and a JoinPoint, calls it and boxes the int.
 */
package com.dravafen.baby.setting.monitor.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Around closure for the error log of the low threshold request
 *
 * @see BabyTemperatureSettingActivity
 */
class `BabyTemperatureSettingActivity$setLowThreshold$2$AjcClosure3` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        val result = `BabyTemperatureSettingActivity$setLowThreshold$2`.e_aroundBody2(state[0] as `BabyTemperatureSettingActivity$setLowThreshold$2`?, state[1] as String?, state[2] as String?, state[3] as Throwable?, state[4] as JoinPoint?)
        return Conversions.intObject(result)
    }
}
