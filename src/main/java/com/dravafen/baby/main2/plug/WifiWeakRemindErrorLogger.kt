package com.dravafen.baby.main2.plug

/**
 * A function object that prints the stack trace of the throwable it is given.
 */
internal object WifiWeakRemindErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
