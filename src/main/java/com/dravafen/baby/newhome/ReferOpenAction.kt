/*
 * Opens the referral URL in a third-party component titled with a localized string, marks the
 * activity as going elsewhere, then reports "2" through refer.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.R
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent

class ReferOpenAction(private val activity: NewHomeActivity) : () -> Unit {
    override fun invoke() {
        val title = activity.getString(R.string.refer_to_get_20)
        NewHomeActivity.isToOtherActivity = true
        OpenUrlWithThirdComponent.start(activity, "https://referral.example/?locale=en", title)
        activity.newHomeModel.refer("2")
    }
}
