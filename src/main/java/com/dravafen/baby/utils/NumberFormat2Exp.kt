package com.dravafen.baby.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds the value half-up to [x] decimal places, e.g. 36.55f.roundToXFloat(1) gives 36.6f.
 */
fun Float.roundToXFloat(x: Int): Float {
    return BigDecimal(this.toString()).setScale(x, RoundingMode.HALF_UP).toFloat()
}

fun Double.roundToXFloat(x: Int): Float {
    return BigDecimal(this.toString()).setScale(x, RoundingMode.HALF_UP).toFloat()
}

/**
 * The number the text holds, rounded half-up to [x] decimal places, e.g. "36.55".roundToXFloat(1)
 * gives 36.6f. Text that is no number throws NumberFormatException.
 */
fun String.roundToXFloat(x: Int): Float {
    return BigDecimal(this.trim()).setScale(x, RoundingMode.HALF_UP).toFloat()
}

/**
 * The number the text holds, rounded half-up to a whole number, e.g. "45.5".roundToInt() gives 46.
 */
fun String.roundToInt(): Int {
    return BigDecimal(this.trim()).setScale(0, RoundingMode.HALF_UP).toInt()
}

/**
 * The value with at most one decimal place, rounded half-up, and '.' as the separator whatever the
 * locale: 36f gives "36", 36.55f gives "36.6".
 */
fun Float.saveAtMostOnePoint(): String {
    return BigDecimal(this.toString()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
