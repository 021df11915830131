/*
 * Inspects and adjusts notification settings so that alerts can reach the user.
 * checkNotificationMute returns false only when Do Not Disturb is off, meaning the filter is
 * INTERRUPTION_FILTER_ALL, and AudioUtils reports the notification stream as unmuted; every other
 * path returns true. enableNotificationChannelBypassDnd takes each channel whose id starts with
 * fb_ and cannot bypass DND, and makes it bypass DND by deleting and recreating it.
 */
package com.dravafen.baby.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

object AlarmUtil {

    private const val TAG = "AlarmUtil"

    /**
     * 检查通知条件，检查用户是否开启了勿扰模式与是否被设置成静音模式
     * @param context Context
     * @return Boolean true 需要提示用户(勿扰模式开启，或勿扰模式关闭且手机为静音模式) false 勿扰模式关闭且手机为非静音模式
     *
     */
    fun checkNotificationMute(context: Context): Boolean {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        //判断用户是否开启了勿扰模式
        val isOpenInterruptionFilter =
            notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
        var isOpenBypassDnd = true
        if (!isOpenInterruptionFilter) {
            if (AudioUtils.isNotificationStreamMute(context)) {
                Log.i(
                    TAG,
                    "checkNotificationCondition: 勿扰模式关闭,手机为静音模式,需要提示用户"
                )
                return true
            } else {
                Log.i(TAG, "checkNotificationCondition: 手机为非静音模式,通知条件通过")
            }
            return false
        } else {
            // Notification channels exist only from Android O, so on older versions the scan is
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                for (notificationChannel in notificationManager.notificationChannels) {
                    // Only channels with the fb_ id prefix are checked; a single one that cannot
                    // bypass DND clears isOpenBypassDnd, and each such channel is logged.
                    if (notificationChannel.id.startsWith("fb_")) {
                        if (!notificationChannel.canBypassDnd()) {
                            isOpenBypassDnd = false
                            Log.i(
                                TAG, "checkNotificationCondition: " +
                                        notificationChannel.name + " : " + notificationChannel.id + " 没有覆盖勿扰模式的设置"
                            )
                        }
                    }
                }
            }
            // With DND on, the muted log line is written only when every fb_ channel bypasses DND,
            // and either way the method reaches the final return true.
            if (isOpenBypassDnd) {
                if (AudioUtils.isNotificationStreamMute(context)) {
                    Log.i(
                        TAG, "checkNotificationCondition: 勿扰模式开启," +
                                "已经覆盖勿扰设置,手机为静音模式,需要提示用户"
                    )
                    return true
                }
            }
        }
        return true
    }

    /**
     * 开启通知渠道的绕过勿扰模式
     * @param context Context
     */
    fun enableNotificationChannelBypassDnd(context: Context) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (notificationChannel in notificationManager.notificationChannels) {
                if (notificationChannel.id.startsWith("fb_")) {
                    if (!notificationChannel.canBypassDnd()) {
                        // createNotificationChannel does not apply a new bypass setting to a
                        // channel that already exists, which is why the channel is removed before
                        // it is submitted again.
                        notificationChannel.setBypassDnd(true) //是否启用绕过勿扰
                        notificationManager.deleteNotificationChannel(notificationChannel.id) //先删除这个通道
                        notificationManager.createNotificationChannel(notificationChannel) //然后再次创建，用来提交以上设置
                    }
                }
            }
        }
    }
}
