/*
 * Failure stage that holds the error code as a string key and an optional message.
 */
package com.dravafen.baby.dfu

data class Error(val key: String, val message: String?) : DfuProgress()
