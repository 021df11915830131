package com.dravafen.baby.newhome.devices.baseopt.bean

/**
 * @Description: 智能设备视图状态
 */
enum class SenseDeviceViewStatus {
    /**
     * Constant order sets each ordinal, so inserting an entry shifts the ordinals of all later
     * ones.
     */
    SHOW_DATA_VIEW /* 展示数据 */,
    SHOW_NO_DATA_VIEW /* 展示空数据 */,
    SHOW_SWITCH_LOADING /* 打开关闭设备 */,
    DISMISS_SWITCH_LOADING /* 取消打开关闭设备 */,
    SHOW_NOT_WORN /* 设备未穿戴提示 */,
    SHOW_WORN /* 设备穿戴 提示 */,
    SHOW_CHARGING /* 设备充电中 */,
    SHOW_CHARGED_FULLY /* 设备充电到100% */,
    SHOW_NOT_CHARGED /* 设备未充电 */,
    SHOW_MSG_SUCCESS /* 显示数据 */,
    UPDATE_LAST_ALARM_TIME /* 更新最新报警时间 */,
    SHOW_FIRST_CONNECT_GUIDE /* 展示智能设备的新手引导 */,
    SHOW_DEVICE_LOSS /* 被丢失 */
}
