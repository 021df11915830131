/*
 * Wraps the Log.i call from the high-threshold observer's onSuccess: the state holds observer,
 * tag, message and join point, and run casts those four slots back, calls logInfo and boxes its
 * int result.
 */
package com.dravafen.baby.setting.monitor.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Around closure for the info log of the high threshold request
 *
 * @see BabyTemperatureSettingActivity
 */
class `BabyTemperatureSettingActivity$setHighThreshold$2$AjcClosure1` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        val result = `BabyTemperatureSettingActivity$setHighThreshold$2`.logInfo(state[0] as `BabyTemperatureSettingActivity$setHighThreshold$2`?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?)
        return Conversions.intObject(result)
    }
}
