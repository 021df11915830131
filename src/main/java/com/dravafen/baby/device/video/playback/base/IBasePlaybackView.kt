/*
 * Callbacks a playback screen gets for paged data fetching, empty results, and the start or
 * failure of playback.
 */
package com.dravafen.baby.device.video.playback.base

interface IBasePlaybackView {
    /**
     * 分页请求，数据获取中
     */
    fun onDataFetching()

    /**
     * 没有数据
     * 需要隐藏刷新框和loading框，空view
     */
    fun onNoData()

    /**
     * 回放之前执行
     */
    fun onPlaybackStaring()

    /**
     * 回放开始
     */


    fun onPlaybackStart()

    /**
     * 回放失败
     */
    fun onPlaybackFailure()
}
