/*
 * Wraps the Log.e call from the drop-threshold observer's onFail: the state holds observer, tag,
 * message, the ApiException and the join point in that order, and run forwards all five to
 * logError, boxing its int result.
 */
package com.dravafen.baby.setting.monitor.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Around closure for the error log of the drop threshold request
 *
 * @see BabyTemperatureSettingActivity
 */
class `BabyTemperatureSettingActivity$setDropThreshold$2$AjcClosure3` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        val result = `BabyTemperatureSettingActivity$setDropThreshold$2`.logError(state[0] as `BabyTemperatureSettingActivity$setDropThreshold$2`?, state[1] as String?, state[2] as String?, state[3] as Throwable?, state[4] as JoinPoint?)
        return Conversions.intObject(result)
    }
}
