/*
 * Receives the location permission result: a grant runs the Wi‑Fi status check again, and a denial
 * is only logged.
 */
package com.dravafen.baby.main2.plug.bind

import android.util.Log
import com.dravafen.baby.permission.PermissionManager

class CheckPermissionCallback(private val activity: BindPlugActivity): PermissionManager.PermissionCallback {
    override fun onSuccess() {
        activity.bindVideoModel.checkWifiNetworkStatus()
    }

    override fun onFail(ever: Boolean) {
        Log.i(activity.TAG, "onFail: 未授予定位权限 $ever")
    }
}
