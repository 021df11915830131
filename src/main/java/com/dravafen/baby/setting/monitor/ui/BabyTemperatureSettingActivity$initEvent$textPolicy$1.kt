/*
 * Formats WrapperFloatSeekBar values as text in whatever unit TemperatureUnitSetUtil reports at
 * the moment of each call; raw values count as Fahrenheit, and only when the unit string equals ℃
 * do they go through FtoCUtils.
 */
package com.dravafen.baby.setting.monitor.ui

import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.saveAtMostOnePoint
import com.dravafen.baby.widget.WrapperFloatSeekBar

/**
 * Formats seek bar values in the currently selected temperature unit.
 */
class TemperatureTextPolicy internal constructor() : WrapperFloatSeekBar.TextPolicy {
    /**
     * Example: with min 90 and max 104, originValue 105 displays 105 whatever value is, while
     * originValue 100 displays value.
     */
    override fun currentText(value: Float,originValue:Float,min:Float,max:Float): String {

        // an original value outside the bar's range is shown as it is
        val newValue = if(originValue < min || originValue > max){
            originValue
        }else{
            value
        }

        return if (TemperatureUnitSetUtil.instance.currentUnit=="℃") {
            FtoCUtils.FtoC(newValue)
        } else {
            FtoCUtils.saveOnePointNumber(newValue)
        }
    }

    /**
     * Labels args[0] and args[1] with a unit suffix, so args needs at least two entries.
     */
    override fun textUnit(args: Array<Float>): Array<String> {

        return if (TemperatureUnitSetUtil.instance.currentUnit=="℃") {
            arrayOf(FtoCUtils.FtoC1(args[0]).saveAtMostOnePoint()+"℃", FtoCUtils.FtoC1(args[1]).saveAtMostOnePoint()+"℃")
        } else {
            arrayOf(args[0].saveAtMostOnePoint()+"℉", args[1].saveAtMostOnePoint()+"℉")
        }
    }
}
