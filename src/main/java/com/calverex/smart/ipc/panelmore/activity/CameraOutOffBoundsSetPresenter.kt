package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.os.Message
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.ImageEncryptionUtil
import com.calverex.smart.camera.utils.ImageUtils
import com.calverex.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract
import com.calverex.smart.ipc.panelmore.presenter.BasePanelMorePresenter

/**
 * 越界侦测绘制区域页面Presenter层: shows the camera's last snapshot under the areas, loads the
 * areas at the picture's size, and closes the page once the device has taken the saved areas.
 */
class CameraOutOffBoundsSetPresenter(
    context: Context,
    devId: String,
    private val mView: CameraOutOffBoundsSetContract.View
) : BasePanelMorePresenter(context) {

    private val mModel = CameraOutOffBoundsSetModel(context, devId, mHandler)

    init {
        setmModel(mModel)
        renderBitmap()
    }

    /**
     * The encrypted snapshot is tried first, then the plain one. With neither, the view gets null
     * and loads the areas at its current size.
     */
    private fun renderBitmap() {
        val snapshotPath = IPCCameraUtils.silenceSnapshotPath(mModel.devId)
        val bitmap = ImageEncryptionUtil.decryptImage(
            snapshotPath + "encrypt_thing_camera.jpg",
            ImageEncryptionUtil.getK(mModel.devId)
        ) ?: ImageUtils.getImage(snapshotPath + "thing_camera.jpg")
        mView.setRenderBitmap(bitmap)
    }

    fun getData(width: Int, height: Int) {
        mModel.getData(width, height) { items -> mView.updateItems(items) }
    }

    fun save() {
        mModel.save()
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == CameraOutOffBoundsSetModel.MSG_SCREENSHOT_SET) {
            mView.finish()
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
