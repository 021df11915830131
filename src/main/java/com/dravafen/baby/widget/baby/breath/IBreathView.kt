package com.dravafen.baby.widget.baby.breath

/**
 * Display contract for a breathing view: a rate, no data, or switched off.
 */
interface IBreathView {
    /**
     * 显示呼吸的具体数值
     * [isOnline] 设备是否在线
     * @param breathCount 呼吸率
     * @param isWear 佩戴状态
     * */
    fun showBreathRate(isOnline:Boolean,breathCount:Int,isWear:Int)

    /**
     * 显示呼吸没有数据的情况
     * */
    fun showNoValue()

    /**
     * 显示开关关闭的情况
     * */
    fun showBreathOff()

}
