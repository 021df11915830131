package com.calverex.smart.ipc.localphotovideo.view

import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean

/**
 * The device album page as its presenter drives it.
 */
interface ILocalAlbumView {

    fun updateData(mediaBeans: List<IMediaBean>)

    fun updateItem(index: Int)

    fun updateViewState(state: ViewState)

    fun deleting()

    fun deleteSuc()

    fun deleteFailed()

    fun showLoading()

    fun hideLoading()
}
