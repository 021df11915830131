/*
 * Keeps three values in its state array: two strings and a JoinPoint, with no activity instance;
 * run casts them in that order, passes them to BabyTemperatureSettingActivity.i_aroundBody2 and
 * boxes its int result.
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
class `BabyTemperatureSettingActivity$AjcClosure3` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)
    override fun run(args: Array<Any?>): Any {
        val state = this.state
        val result = BabyTemperatureSettingActivity.i_aroundBody2(state[0] as String?, state[1] as String?, state[2] as JoinPoint?)
        return Conversions.intObject(result)
    }
}
