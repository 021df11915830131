/*
 * Caches the last scene list in LiveData and fetches it from the sceneList endpoint, at most once
 * per second. onRequestStart runs only when a request is actually sent. onRequestFinish always
 * runs, with either the network result or the cached list.
 */
package com.dravafen.baby.newhome.scenes

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.scenes.list.ScenesListResultData
import com.dravafen.baby.newhome.scenes.list.ScenesResultBean
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

class ScenesViewModel : ViewModel() {
    private val TAG ="ScenesViewModel"
    val scenes: MutableLiveData<List<ScenesResultBean>> = MutableLiveData()

    init {
        // Starts with an empty list, so observers see an empty list rather than null before the
        // first response.
        scenes.value = mutableListOf()
    }

    fun getScenesList(
        lifecycleOwner: LifecycleOwner,
        onRequestStart: () -> Unit,
        onRequestFinish: (data: List<ScenesResultBean>, message: String) -> Unit
    ) {
        // Every call shares one throttle key, so a call made 400 ms after the previous one skips
        // the network and reports the cached list.
        if (ThrottleUtil.throttleFirst(1000, "scenes_list".hashCode())) {
            Log.i(TAG, "scenes_list:http请求获取场景列表")

            onRequestStart.invoke()
            NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(
                    IServerAPI::class.java
                ).sceneList()
            )
                .subscribe(object : UISafeBaseObserver<ScenesListResultData, LifecycleOwner>(
                    lifecycleOwner
                ) {
                    override fun onSuccess(response: ScenesListResultData) {
                        // Only a successful response updates the cache. A failure leaves the
                        // previous list in place while reporting an empty one.
                        scenes.value = response.data
                        onRequestFinish(response.data, "")
                    }

                    override fun onFail(e: ApiException?) {
                        onRequestFinish(mutableListOf(), "${e?.displayMessage}")
                    }

                })
        } else {
            Log.i(TAG, "scenes_list:获取场景列表,1s内的重复请求,直接返回上次请求的结果")

            onRequestFinish(scenes.value ?: mutableListOf(), "")
        }
    }

}
