/*
 * Declares the callbacks a notice list screen implements so other code can report loading,
 * refresh, deletion, filtering and unread-count changes, and scroll its notice and week lists.
 */
package com.dravafen.baby.newhome.notices

import androidx.fragment.app.Fragment

interface INoticeView {
    fun onSetFilterVisible(visible:Boolean)
    fun onDeleteMsgSuccess()
    fun onDataRefreshStart(isEdit: Boolean)
    fun onResetNoticeAdapter()
    fun onDataLoadFinish()
    fun onResetUnreadNoticeNum(unreadNum: Int)
    fun onNoticeListMoveToPosition(position: Int)
    fun onWeekListMoveToPosition(position: Int)
    fun onDataLoadFailure(message: String)
    fun onRestoreListPosition()
    fun onAdapterNotifyDataSetChanged(isContinueList:Boolean,currentListScrollPosition:Int)
    fun onDismissLoading()
    fun onFilterConditionCleared()
    /**
     * Nullable, so callers must cope with there being no Fragment to use as context.
     */
    val relateContext:Fragment?
    fun onShowLoading(msg:String)
    fun onShowToast(msg: String)
}
