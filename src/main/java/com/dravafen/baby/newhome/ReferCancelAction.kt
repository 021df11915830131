/*
 * When invoked, reports code "1" through the home model's refer call.
 */
package com.dravafen.baby.newhome

class ReferCancelAction(private val activity: NewHomeActivity) : () -> Unit {
    override fun invoke() {
        activity.newHomeModel.refer("1")
    }
}
