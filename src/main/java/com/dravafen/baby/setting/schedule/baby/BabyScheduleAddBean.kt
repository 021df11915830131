/*
 * Pairs an integer code with a message; both have defaults.
 */
package com.dravafen.baby.setting.schedule.baby

data class BabyScheduleAddBean(var code: Int = 0, var msg: String = "")
