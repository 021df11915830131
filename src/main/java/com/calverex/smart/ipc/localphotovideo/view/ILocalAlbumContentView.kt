package com.calverex.smart.ipc.localphotovideo.view

/**
 * The device album content page (one photo or video at a time) as its presenter drives it.
 */
interface ILocalAlbumContentView {

    fun showDownloadProgress()

    fun updateProgress(percent: Int)

    fun dismissProgress()

    fun updateViewState(state: ContentViewState)

    /**
     * The original file of the current item is ready: the page points its video view at it.
     */
    fun resetVideoView()

    fun deleting()

    fun deleteSuc()

    fun deleteFailed()

    fun showLoading()

    fun hideLoading()
}
