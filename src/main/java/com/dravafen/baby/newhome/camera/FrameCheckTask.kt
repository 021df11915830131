/*
 * Counts stuck-video reports only while preview is running; the tick value is unused, and on a
 * report that pushes the count past three it resets and records statistics.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

class FrameCheckTask(private val controller: CameraController) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        if (controller.isPreviewSuccess) {
            controller.videoStuckTimes++
            Log.i(
                "CameraController",
                "${controller.devId} 收到10s内没有数据帧到来消息,当前发生次数:${controller.videoStuckTimes}"
            )
            // The count goes 1, 2, 3, 4; the fourth report exceeds 3, so statistics fire and
            // counting restarts at zero.
            if (controller.videoStuckTimes > 3) {
                controller.videoStuckTimes = 0
                controller.cameraStuckStatistics()
            }
        }
    }
}
