/*
 * Error handler that only prints the throwable's stack trace and recovers nothing.
 */
package com.dravafen.baby.newhome

internal object `NewHomeScrollFragment$autoSwitchAd$2` : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
