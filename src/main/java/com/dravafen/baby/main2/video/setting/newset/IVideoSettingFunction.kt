/*
 * Settings actions a screen can trigger on a camera. Each boolean method switches one feature on
 * or off. Each Int method sets a mode, level, volume, sensitivity or battery threshold.
 * stopTimeoutTask cancels a pending timeout.
 */
package com.dravafen.baby.main2.video.setting.newset

interface IVideoSettingFunction {
    fun stopTimeoutTask()

    fun setNightVisionMode(value: Int)

    fun iSetPrivateModeStatus(status: Boolean)

    fun iSetIndicatorStatus(status: Boolean)

    fun iSetTimeWatermarkStatus(status: Boolean)

    fun iSetScreenFlipStatus(status: Boolean)

    fun iSetLocalRecordStatus(status: Boolean)

    fun setRecordMode(value: Int)

    fun setSoundSensitivity(value: Int)

    fun iSetSoundDetectionStatus(status: Boolean)

    /**
     * 设置音量大小
     */
    fun setDeviceVolume(value: Int)

    fun iSetSirenStatus(status: Boolean)

    /**
     *  低电量报警值设置
     */
    fun setDeviceLowBatteryThreshold(value: Int)

    fun iSetMotionDetectionStatus(status: Boolean)

    fun setMotionSensitivity(value: Int)

    fun iSetSoundHumanDetectionStatus(status: Boolean)

    fun iSetMotionTrackingStatus(status: Boolean)

    fun setPirSensitivity(value: Int)
}
