/*
 * Receives the Bluetooth permission result for a dialog queue node. Both outcomes end that node so
 * the queue can continue. Only a grant with Bluetooth switched on starts the scan and connect
 * flow.
 */
package com.dravafen.baby.newhome.baby.base

import android.util.Log
import com.dravafen.baby.permission.PermissionManager
import com.dravafen.baby.utils.DialogQueue

/**
 * 蓝牙权限请求结果回调，获取成功且蓝牙已打开时开始扫描连接。
 */
internal class BlePermissionCallback(
    private val fragment: NewBaseBabyDeviceFragment<*>,
    private val dialogQueue: DialogQueue,
    private val node: DialogQueue.Node
) : PermissionManager.PermissionCallback {

    override fun onSuccess() {
        Log.i(fragment.TAG, "获取到蓝牙权限, 开始进入蓝牙扫描连接流程")
        dialogQueue.getCallback(node.key).onEnd()
        if (fragment.checkBleOpen()) {
            // Resets the running status to 0 before startConnect begins connecting.
            fragment.babyRunningViewModel.updateStatus(0)
            fragment.babyRunningViewModel.startConnect()
        }
    }

    override fun onFail(doNotAskAgain: Boolean) {
        Log.i(fragment.TAG, "获取到蓝牙权限失败")
        dialogQueue.getCallback(node.key).onEnd()
    }
}
