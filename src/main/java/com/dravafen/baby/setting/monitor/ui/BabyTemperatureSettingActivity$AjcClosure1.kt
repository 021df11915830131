/*
 * Carries the five arguments of one intercepted call in its state array; run casts them back to
 * the activity, two strings, a Throwable and a JoinPoint, passes them to
 * BabyTemperatureSettingActivity.e_aroundBody0 and boxes the int it returns.
 */
package com.dravafen.baby.setting.monitor.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Around closure for a logging call in `BabyTemperatureSettingActivity`
 *
 * @see BabyTemperatureSettingActivity
 */
class `BabyTemperatureSettingActivity$AjcClosure1` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        val result = BabyTemperatureSettingActivity.e_aroundBody0(state[0] as BabyTemperatureSettingActivity?, state[1] as String?, state[2] as String?, state[3] as Throwable?, state[4] as JoinPoint?)
        return Conversions.intObject(result)
    }
}
