/*
 * Callbacks that tell the new home view to show or stop loading, show dialogs, switch screens,
 * reset state, report ad deletion or open video playback.
 */
package com.dravafen.baby.newhome

interface INewHomeView {

    /**
     * 删除logo byId的回调
     */
    fun onAdDeleteCallback(throwable: Throwable?)

    /**
     * 跳转到首页已绑定的摄像头界面
     */
    fun onChangeToDeviceFragment()

    /**
     * 显示评分对话框
     */
    fun onShowRateDialog()

    fun onShowLoading()

    fun onStopLoading()

    fun onShowReferDialog()

    /**
     * 设置activity的界面状态
     */
    fun onResetView()

    /**
     * 跳转到视频回放
     */
    fun onToVideoPlayback(statusValue: Int, startTime: String, devId: String)
}
