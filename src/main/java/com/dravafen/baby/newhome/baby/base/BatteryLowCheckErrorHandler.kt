/*
 * Handles a Throwable by printing its stack trace; it neither rethrows nor records anything else.
 */
package com.dravafen.baby.newhome.baby.base

object BatteryLowCheckErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
