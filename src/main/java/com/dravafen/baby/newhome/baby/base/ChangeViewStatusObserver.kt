/*
 * Handles the Boolean result of a request, using the fragment as the base observer's lifecycle
 * owner; on failure it logs the ApiException under the fragment's tag.
 */
package com.dravafen.baby.newhome.baby.base

import androidx.lifecycle.LifecycleOwner
import android.util.Log
import com.dravafen.baby.event.RemoveBabyViewEvent
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.exception.ApiException
import org.greenrobot.eventbus.EventBus

class ChangeViewStatusObserver(
    private val fragment: NewBaseBabyDeviceFragment<*>
) : UISafeBaseObserver<Boolean, LifecycleOwner>(fragment) {

    override fun onSuccess(baseBean: Boolean?) {
        // Posted on any success, whether the result is true, false or null.
        EventBus.getDefault().post(RemoveBabyViewEvent())
    }

    override fun onFail(e: ApiException) {
        Log.e(fragment.TAG, "onError: 解绑设备报错", e)
    }
}
