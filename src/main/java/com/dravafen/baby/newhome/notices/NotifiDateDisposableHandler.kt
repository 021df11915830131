/*
 * Function object that hands each received list of notification entries to the presenter as a new
 * mutable copy, passing false.
 */
package com.dravafen.baby.newhome.notices

import com.dravafen.baby.db.entity.NotificationInfoEntry

internal class NotifiDateDisposableHandler(
    private val presenter: NoticePresenter
) : Function1<List<NotificationInfoEntry>, Unit> {

    override fun invoke(list: List<NotificationInfoEntry>) {
        presenter.onlyUpdateUI(list.toMutableList(), false)
    }

}
