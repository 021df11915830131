package com.dravafen.baby.camera.widget

interface  OnTimeChangeListener{
    /**
     * VideoRecordRulerView relays this unchanged from its inner RulerView.
     */
    fun onTimeChange(time: String, timestamp10: Int, status: Int)

    /**
     * 滑动停止
     *
     * @param time
     */
    fun onTimeChangeEnd(time: String)

    /**
     * 显示滑动到的这一天的时间
     *
     * @param date
     */
    fun onNewDateShow(date: String)

    /**
     * 选中这一天的时间
     *
     * @param date
     */
    fun onSelectDateChange(date: String)
}
