/*
 * Passes this client's MQTT connection events to the view model: status 0 when a connect starts
 * with the network up, a data fetch on success, and status -1 on error. Each override runs the
 * parent handler and logs before acting.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log
import com.dravafen.baby.mqtt.DravafenMqttCallback
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.NetworkUtil

internal class StationBabyRunningViewModelCallback(private val viewModel:StationBabyRunningViewModel,
                                          clientId:String):DravafenMqttCallback(clientId){
    override fun onConnectStart() {
        super.onConnectStart()
        Log.i("StationBabyRunningViewModel","onConnectStart: mqtt开始连接")
        // When offline, returns before setting status 0, so the view model keeps its previous
        // status.
        if (!NetworkUtil.getInstance().isNetworkAvailable(AppContext.getAppContext())){
            return
        }
        viewModel.updateStatus(0)
    }

    override fun onConnectSuccess() {
        super.onConnectSuccess()
        Log.i("StationBabyRunningViewModel","onConnectSuccess: mqtt连接成功")
       viewModel.fetchBabyData()
    }

    override fun onConnectError() {
        super.onConnectError()
        Log.i("StationBabyRunningViewModel","onConnectError: mqtt连接失败")
        viewModel.updateStatus(-1)
    }
}
