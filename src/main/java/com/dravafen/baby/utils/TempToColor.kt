/*
 * Maps a forehead temperature reading, given in tenths of a degree, to a color resource.
 * Fahrenheit input is first converted to tenths of a degree Celsius, and only the child, ear and
 * adult modes get a fever-band color.
 */
package com.dravafen.baby.utils

import com.dravafen.baby.R
import kotlin.math.roundToInt

object TempToColor {

    fun getForeheadColor(tp: Int, mode: String?, unit: String): Int {
        var temp = tp
        val curUnit = unit.uppercase()
        // Fahrenheit values (in tenths of a degree) are converted to Celsius
        if (curUnit.contains("F")) {
            // For example, 986 (98.6 °F) gives 666 / 1.8 = 370.
            temp = ((temp - 320).div(1.8)).roundToInt()
        }
        // This default is kept for other modes and for readings below 350.
        var color = R.color.title_4
        when (mode) {
            "child", "ear", "adult" -> {
                if (temp >= 350) {
                    color = when {
                        temp <= 375 ->  {
                            R.color.brand_color
                        }
                        temp <= 380 -> {
                            R.color.yellow_fec82e
                        }
                        temp <= 389 -> {
                            R.color.orange_ff9446
                        }
                        else -> {
                            R.color.pink_fb7ad8
                        }
                    }
                }
            }
        }
        return color
    }

}
