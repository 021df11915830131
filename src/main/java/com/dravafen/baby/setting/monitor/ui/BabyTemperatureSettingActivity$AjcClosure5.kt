/*
 * Keeps four values in its state array: two strings, a Throwable and a JoinPoint; run casts each
 * slot back in that order, hands them to BabyTemperatureSettingActivity.e_aroundBody4 and returns
 * the int boxed through Conversions.intObject.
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
class `BabyTemperatureSettingActivity$AjcClosure5` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        val result = BabyTemperatureSettingActivity.e_aroundBody4(state[0] as String?, state[1] as String?, state[2] as Throwable?, state[3] as JoinPoint?)
        return Conversions.intObject(result)
    }
}
