/*
 * Opens the system notification settings for the app the given activity belongs to, identified by
 * its package name.
 */
package com.dravafen.baby.newhome

import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity

/**
 * 通知被静音时跳转到本应用的通知设置页
 */
internal class NotificationSettingAction(private val context: ComponentActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
