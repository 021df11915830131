package com.dravafen.baby.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds the value half-up to [x] decimal places, e.g. 36.55f.roundToXFloat(1) gives 36.6f.
 */
fun Float.roundToXFloat(x: Int): Float {
    return BigDecimal(this.toString()).setScale(x, RoundingMode.HALF_UP).toFloat()
}
