package com.calverex.smart.ipc.panelmore.presenter

import android.content.Context
import android.os.Message
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.ImageEncryptionUtil
import com.calverex.smart.camera.utils.ImageUtils
import com.calverex.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract
import com.calverex.smart.ipc.panelmore.model.CameraPrivacyZoneSettingModel

/**
 * 隐私区域设置页面Presenter层: shows the camera's last snapshot under the zones, loads the zones at
 * the picture's size, adds and removes zones, and closes the page once the device has taken them.
 */
class CameraPrivacyZoneSettingPresenter(
    context: Context,
    devId: String,
    private val mView: CameraMultiScreenNapShotContract.View
) : BasePanelMorePresenter(context) {

    private val mModel = CameraPrivacyZoneSettingModel(context, devId, mHandler)

    init {
        setmModel(mModel)
        mView.setMultipleDetectionAreasViewVisibility(mModel.isSupportPrivacyZone())
        renderBitmap()
    }

    /** The encrypted snapshot is tried first, then the plain one; with neither the view gets null. */
    private fun renderBitmap() {
        val snapshotPath = IPCCameraUtils.silenceSnapshotPath(mModel.devId)
        val bitmap = ImageEncryptionUtil.decryptImage(
            snapshotPath + "encrypt_thing_camera.jpg",
            ImageEncryptionUtil.getK(mModel.devId)
        ) ?: ImageUtils.getImage(snapshotPath + "thing_camera.jpg")
        mView.setRenderBitmap(bitmap)
    }

    fun getData(width: Int, height: Int) {
        mView.updateItems(mModel.getData(width, height))
    }

    fun addItem() {
        mView.updateItems(mModel.addItem())
    }

    fun removeItem() {
        mView.updateItems(mModel.removeItem())
    }

    fun save() {
        mModel.save()
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == CameraPrivacyZoneSettingModel.MSG_PRIVACY_ZONE_SET) {
            mView.finish()
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
