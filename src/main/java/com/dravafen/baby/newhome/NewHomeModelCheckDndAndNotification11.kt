/*
 * A no-argument callback that runs AppModel's do-not-disturb check for the held activity and opens
 * the permission page only when that check returns false.
 */
package com.dravafen.baby.newhome

import androidx.activity.ComponentActivity
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.utils.AppUtil

/**
 * 未获得勿扰权限时跳转到勿扰权限设置页
 */
internal class `NewHomeModel$checkDndAndNotification$1$1`(private val context:ComponentActivity):()->Unit{
    override fun invoke() {
        // 检测是否已获得勿扰权限
        if (!AppModel.getInstance()

                .checkDoNotDisturb(context)) {
            // Holds no flag, so each invoke while the check is false opens the page again.
            AppUtil.jump2DndPermissionPage(context)
        }
    }
}
