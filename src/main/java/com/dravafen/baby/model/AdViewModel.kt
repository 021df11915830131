/*
 * Fetches the advertisement list over the network and publishes it through adBean. requestAds
 * sends IServerAPI's adList request through NetWorks and subscribes a BaseObserver. Success
 * publishes the response data and failure publishes an empty list.
 */
package com.dravafen.baby.model

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.dravafen.baby.advertisement.AdvertisementRequestBean
import com.dravafen.baby.advertisement.Data
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.net.BaseObserver
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

class AdViewModel : ViewModel() {
    var adBean = MutableLiveData<List<Data>>()

    companion object {
        private const val TAG = "AdModel"
    }

    //获取最新的广告图列表
    fun requestAds() {
        // The request is sent only when ThrottleUtil.throttleFirst returns true. Otherwise the
        // call does nothing and adBean keeps its last value.
        if (ThrottleUtil.throttleFirst(300, -1363516949)) {
            NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java).adList
            ).subscribe(object : BaseObserver<AdvertisementRequestBean>(){
                override fun onSuccess(t: AdvertisementRequestBean?) {
                    Log.i(TAG, "onResponse: 获取广告成功 ${Gson().toJson(t)}")
                    // A null response or null data becomes an empty list, so observers never
                    // receive null from this path.
                    val adList = t?.data ?: ArrayList()

                    adBean.value = adList
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onError: 获取广告列表报错", e)
                    adBean.value = ArrayList()
                }

            })
        }
    }
}
