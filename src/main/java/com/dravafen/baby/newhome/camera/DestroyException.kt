/*
 * A runtime exception carrying an int code, where only code 1 is retryable.
 */
package com.dravafen.baby.newhome.camera

class DestroyException(val code: Int) : RuntimeException() {
    fun needRetry(): Boolean {
        if (code == 1) {
            return true
        }
        return false
    }
}
