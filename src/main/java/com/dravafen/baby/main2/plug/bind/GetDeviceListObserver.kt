/*
 * Looks for the just-paired device in the backend's full device list by matching client_id against
 * the devId, then passes the server id to postBindVideoAndChild; a failed request shows the
 * registration error.
 */
package com.dravafen.baby.main2.plug.bind

import android.app.Activity
import android.util.Log
import com.dravafen.baby.bean.AllDeviceResponse
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.exception.ApiException

class GetDeviceListObserver(private val activity: BindPlugActivity, private val devId: String): UISafeBaseObserver<AllDeviceResponse, Activity>(activity) {
    override fun onSuccess(bindBabyListBean: AllDeviceResponse?) {
        bindBabyListBean?.allDevices?.run {
            if (size > 0) {
                forEach {
                    // Returns on the first match. A null list or a list with no match ends the
                    // flow without any UI change.
                    if (devId == it.client_id) {
                        activity.postBindVideoAndChild(it.id, devId)
                        return
                    }
                }
            }
        }
    }

    override fun onFail(e: ApiException?) {
        Log.e(activity.TAG,"onFail: 获取设备列表报错", e)
        activity.onBindError(0)
    }
}
