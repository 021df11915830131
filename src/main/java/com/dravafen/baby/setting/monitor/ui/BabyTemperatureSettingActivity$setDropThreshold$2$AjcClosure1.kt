/*
 * Wraps the Log.i call from the drop-threshold observer's onSuccess: the observer fills the state
 * with observer, tag, message and join point, and run casts those four slots back, calls logInfo
 * and boxes the int it returns.
 */
package com.dravafen.baby.setting.monitor.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Around closure for the info log of the drop threshold request
 *
 * @see BabyTemperatureSettingActivity
 */
class `BabyTemperatureSettingActivity$setDropThreshold$2$AjcClosure1` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        val result = `BabyTemperatureSettingActivity$setDropThreshold$2`.logInfo(state[0] as `BabyTemperatureSettingActivity$setDropThreshold$2`?, state[1] as String?, state[2] as String?, state[3] as JoinPoint?)
        return Conversions.intObject(result)
    }
}
