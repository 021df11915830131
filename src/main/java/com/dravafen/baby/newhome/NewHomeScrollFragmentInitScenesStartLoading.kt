/*
 * Calls owner.startLoading on each invoke, and NewHomeScrollFragmentInitScenesError later calls
 * stopLoading.
 */
package com.dravafen.baby.newhome

internal class NewHomeScrollFragmentInitScenesStartLoading(private val owner: NewHomeScrollFragment) :
    () -> Unit {
    override fun invoke() {
        owner.startLoading()
    }

}
