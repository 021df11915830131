package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.sdk.api.IResultCallback

class SyncDpsCallback(
    private val controller: CameraController,
    private val dps: String
) : IResultCallback {

    override fun onSuccess() {
        Log.i(
            "CameraController",
            "${controller.devId} 预览成功后下发同步设置成功：getDps(): $dps"
        )

        // 通知ui更新
        val deviceBasicInfoEntity = DeviceBasicInfoEntity()
        deviceBasicInfoEntity.userId = UserViewModel.getInstance().userId
        deviceBasicInfoEntity.devId = controller.devIdInDravaFen
        deviceBasicInfoEntity.clientId = controller.devId
        // Looks up the bound camera by user, DravaFen id and devId as client id. With no match, the
        // UI update is skipped but the sync flag is still set.
        val deviceInfoEntity =
            DeviceModel.getInstance().getSingleBoundCameraByCondition(deviceBasicInfoEntity)

        deviceInfoEntity?.let {
            // A missing mDevice counts as offline.
            it.isOnline = controller.mDevice?.isOnline ?: false
            DravafenGlobalViewModel.videoViewModel(controller.devId).updateInfo(it)
        }
        // 下发服务器同步设置成功, 彻底结束
        SPUtils.putBoolean(
            "TUYA_CAMERA_SET_ASYNC_${controller.devId}",
            true
        )
    }

    /**
     * Failure is only logged and does not set the per-device sync flag.
     */
    override fun onError(code: String?, error: String?) {
        Log.i(
            "CameraController",
            "${controller.devId} 同步服务器下发同步设置失败：dps $dps code $code error:$error"
        )
    }

}
