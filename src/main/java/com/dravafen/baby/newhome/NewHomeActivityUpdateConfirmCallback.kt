/*
 * Handles the update prompt's buttons: confirm opens the app's detail page through AppUtil, and
 * cancel records when the user chose to be reminded later.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.popup.center.CommonNewUpdatePopup
import com.dravafen.baby.utils.AppUtil
import com.dravafen.baby.utils.sp.SPUtils

/**
 * 更新提示框确定取消时回调
 */
class NewHomeActivityUpdateConfirmCallback(private val activity: NewHomeActivity) :
    CommonNewUpdatePopup.OnUpdateConfirmCallback {

    /**
     * 跳转应用详情页更新
     */
    override fun onUpdateConfirm() {
        // Passes the activity's own package name, so the detail page opened is for this app.
        AppUtil.launchAppDetail(activity.baseContext, activity.packageName)
    }

    /**
     * 稍后提示, 记录时间戳
     */
    override fun onUpdateCancel() {
        // Stores epoch milliseconds as a string, so any reader must parse it back to a Long.
        SPUtils.putString("AppVersionUpdateCancelTime", "${System.currentTimeMillis()}")

    }
}
