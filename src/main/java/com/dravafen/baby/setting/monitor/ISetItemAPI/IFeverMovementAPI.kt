package com.dravafen.baby.setting.monitor.ISetItemAPI

/**
 * Switches are Int rather than Boolean. All five values reach the device in this order.
 */
interface IFeverMovementAPI {
    /**
     * @param totalSwitch     总开关
     * @param fastSwitch      快速开关
     * @param fastSensitivity 快速灵敏度
     * @param slowSwitch      缓慢开关
     * @param slowSensitivity 缓慢灵敏度
     */
    fun feverMovementCmd(totalSwitch: Int, fastSwitch: Int, fastSensitivity: Int, slowSwitch: Int, slowSensitivity: Int)
}
