/*
 * Handles the reply to a firmware update check by building one update popup on the model and
 * adding it as a node to the model's dialog queue. Only the first data entry is used, and nothing
 * happens if the model already holds a popup or the list is empty. When the queue runs the node,
 * the popup gets a dismiss listener built from the model and that node. The popup is then either
 * shown with an icon matched to the device, or skipped by ending the node through the queue's
 * callback. A present Bluetooth device decides the path first; otherwise a stored last-update time
 * and the firmware type decide, and request failures are only logged.
 */
package com.dravafen.baby.newhome

import org.aspectj.lang.JoinPoint
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.bean.FirmwareUpdateBean
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.popup.center.CommonNewUpdatePopup
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.exception.ApiException

class CheckSenseDeviceFirmUpdateObserver constructor(
    private val activity: AppCompatActivity,
    private val model: NewHomeModel
) : UISafeBaseObserver<FirmwareUpdateBean, LifecycleOwner>(activity) {

    override fun onSuccess(firmwareBean: FirmwareUpdateBean?) {
        // The popup stored on the model acts as a guard, so a second reply while one popup exists
        // does not queue a duplicate.
        if (null != model.commonUpdatePopup) {
            return
        }

        // A null bean or null data list counts as size 0, which skips everything below.
        val dataSize = if (null != firmwareBean && null != firmwareBean.data) firmwareBean.data.size else 0

        if (dataSize > 0 && null != firmwareBean) {

            // Only the first entry is used; any further entries in the list are ignored.
            val firmwareBeanBean = firmwareBean.data[0]
            if (null != model.commonUpdatePopup && model.commonUpdatePopup!!.isShowing) {
                model.commonUpdatePopup!!.dismiss()
            }
            // The queue is created on first use and kept on the model, so later nodes share it.
            if (null == model.dialogQueue) {
                model.dialogQueue = DialogQueue.DialogQueueFactory.createDialogQueue(activity)
            }
            // isMust is true only when is_must equals 1; null or any other value gives an optional
            // update. This icon is a default that the node replaces before showing.
            model.commonUpdatePopup = CommonNewUpdatePopup(
                activity, `NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$1`(activity, firmwareBeanBean, model)
            )
                .setIsMust(firmwareBeanBean.is_must != null && firmwareBeanBean.is_must == 1)
                .setIcon(R.mipmap.ic_update_app)
                .setUpdateInfo(firmwareBeanBean.version, AppContext.getAppContext().getString(R.string.new_app_upgrade_desc))
            if (null != model.dialogQueue) {
                // The lambda runs only when the queue reaches this node, so device state is read
                // at show time, not at response time.
                model.dialogQueue!!.addNode(
                    DialogQueue.Node(
                        3, System.currentTimeMillis(), model.dialogQueue
                    ) { node ->
                        if (model.commonUpdatePopup != null) {
                            // The listener gets this node, which ties dismissing the popup to this
                            // queue entry.
                            model.commonUpdatePopup!!.setOnDismissListener(
                                `NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$2$1`(
                                    model,
                                    node
                                )
                            )
                        }

                        // With a device on the model, its connection state alone decides; the
                        // firmware type is not checked on this path.
                        if (null != BabyModel.getInstance().bleDevice) {
                            if (BleModel.getInstance().isBlePairedConnected) {
                                Log.i(model.TAG, "baby_check_upgrade:蓝牙设备已连接并检测到新固件")
                                // Flags are checked in order fever, sock, Baby4, so a device with
                                // several set gets the first matching icon.
                                if (BabyModel.getInstance().bleDevice!!.isFever) {
                                    model.commonUpdatePopup!!.setIcon(R.mipmap.ic_fever_short)
                                } else if (BabyModel.getInstance().bleDevice!!.isSock) {
                                    model.commonUpdatePopup!!.setIcon(R.mipmap.ic_sock)
                                } else if (BabyModel.getInstance().bleDevice!!.isBaby4) {
                                    model.commonUpdatePopup!!.setIcon(R.mipmap.ic_device_baby4)
                                } else {
                                    model.commonUpdatePopup!!.setIcon(R.mipmap.ic_baby)
                                }

                                model.commonUpdatePopup!!.showPopupWindow()
                            } else {
                                Log.i(model.TAG, "baby_check_upgrade:蓝牙设备未连接,不进行升级操作")
                                // Not connected: the node is ended through the queue's callback
                                // for its key without showing anything.
                                model.dialogQueue?.getCallback(node.key)?.onEnd()
                            }
                        } else {
                            // 5 * 60 * 1000 is 300000 ms. If the stored time is 120000 ms ago,
                            // 120000 < 300000, so the popup is skipped and the node ended.
                            if (System.currentTimeMillis() - SPUtils.getLong("KEY_LAST_UPDATE_TIME_STATION_OR_STATION_BABY") < 5 * 60 * 1000) {
                                Log.i(model.TAG, "baby_check_upgrade: 基站版有升级,但是距离上次升级还在5分钟内,不弹窗")
                                model.dialogQueue?.getCallback(node.key)?.onEnd()
                            } else {
                                // A null type matches none of the checks below and falls to the
                                // last branch.
                                val type = firmwareBeanBean.type
                                if (null != type && type == DeviceType.DEVICE_STATION) {
                                    Log.i(model.TAG, "baby_check_upgrade:检测到基站新固件,弹出升级弹窗")
                                    model.commonUpdatePopup!!
                                        .setIcon(R.mipmap.ic_base_station_off)
                                } else if (null != type && type == DeviceType.DEVICE_FEVER) {
                                    Log.i(model.TAG, "baby_check_upgrade:检测到Fever新固件,弹出升级弹窗")
                                    model.commonUpdatePopup!!.setIcon(R.mipmap.ic_fever_short)
                                } else if (null != type && type == DeviceType.DEVICE_SOCK) {
                                    Log.i(model.TAG, "baby_check_upgrade:检测到Sock新固件,弹出升级弹窗")
                                    model.commonUpdatePopup!!.setIcon(R.mipmap.ic_sock)
                                } else {
                                    Log.i(model.TAG, "baby_check_upgrade:检测到Baby新固件,弹出升级弹窗")
                                    // device_id is passed as a string to pick between the Baby4
                                    // and default icons.
                                    if (BabyModel.getInstance().isBaby4(firmwareBeanBean.device_id.toString())) {
                                        model.commonUpdatePopup!!.setIcon(R.mipmap.ic_device_baby4)
                                    } else {
                                        model.commonUpdatePopup!!.setIcon(R.mipmap.ic_baby)
                                    }
                                }
                                // Every type reaching this branch shows the popup once its icon is
                                // set.
                                model.commonUpdatePopup!!.showPopupWindow()
                            }

                        }
                    }
                )
            }
        }
    }

    override fun onFail(e: ApiException) {
        Log.e(model!!.TAG, "请求失败", e)
    }

    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun e_aroundBody0(owner: CheckSenseDeviceFirmUpdateObserver?, tag: String?, msg: String?, tr: Throwable?, joinPoint: JoinPoint?): Int = Log.e(tag, msg, tr)
        /**
         * Each of these bodies passes tag and message straight to Log.i, ignores the join point
         * and returns Log's result.
         */
        @JvmStatic
        fun i_aroundBody2(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
