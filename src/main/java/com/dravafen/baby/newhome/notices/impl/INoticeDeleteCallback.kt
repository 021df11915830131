/*
 * Declares two callbacks: one switches a delete mode on or off, the other reports a selected
 * count.
 */
package com.dravafen.baby.newhome.notices.impl

interface INoticeDeleteCallback {

    fun onShowDeleteMode(deleteMode: Boolean)
    fun onNoticeSelectNumReset(count: Int)

}
