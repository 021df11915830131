/*
 * Passes device events to the plug controller: data point updates are logged and parsed by
 * utils.parseDp, and online changes go to the view callback. Removal, network and info updates are
 * ignored.
 */
package com.dravafen.baby.main2.plug

import android.util.Log
import com.calverex.smart.sdk.api.IDevListener

class PlugDeviceListener(private val utils: PlugControllerUtils) : IDevListener {
    override fun onDpUpdate(devId: String?, dpStr: String?) {
        Log.i(utils.TAG, "dpStr:$dpStr")
        utils.parseDp(dpStr)
    }

    override fun onRemoved(devId: String?) {

    }

    override fun onStatusChanged(devId: String?, online: Boolean) {
        Log.i(utils.TAG, "onStatusChanged:devId:$devId online:$online")
        utils.iPlugViewCallback?.onDeviceStatusChanged(online)
    }

    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

    }

    override fun onDevInfoUpdate(devId: String?) {

    }
}
