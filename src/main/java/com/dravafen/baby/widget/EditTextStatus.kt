/*
 * Declares switching between normal and error states and reading the entered text.
 */
package com.dravafen.baby.widget

interface EditTextStatus {
    fun normal()
    fun error()
    fun getInputtedText(): String
}
