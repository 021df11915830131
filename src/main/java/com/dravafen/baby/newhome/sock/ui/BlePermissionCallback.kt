/*
 * Handles the outcome of a Bluetooth permission request for the sock fragment. The queued dialog
 * node is ended on both success and failure, and only success can go on to start a connection.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log
import com.dravafen.baby.permission.PermissionManager
import com.dravafen.baby.utils.DialogQueue

/**
 *
 * ble权限回调的实现类
 */
class BlePermissionCallback(private val fragment: SockAtNewHomeFragment, private val dialogQueue: DialogQueue,
    private val node: DialogQueue.Node) : PermissionManager.PermissionCallback {

    override fun onSuccess() {
        Log.i(fragment.TAG, "获取到蓝牙权限, 开始进入蓝牙扫描连接流程")
        // The dialog node is ended first, so the queue moves on whether or not Bluetooth turns out
        // to be on.
        dialogQueue.getCallback(node.key).onEnd()
        // Status is reset to 0 and connecting starts only when checkBleOpen returns true;
        // otherwise nothing further happens.
        if (fragment.checkBleOpen()) {
            fragment.sockRunningViewModel.updateStatus(0)
            fragment.sockRunningViewModel.startConnect()
        }
    }

    override fun onFail(doNotAskAgain: Boolean) {
        Log.i(fragment.TAG, "获取到蓝牙权限失败")
        dialogQueue.getCallback(node.key).onEnd()
    }
}
