/*
 * Click listener for taking a photo: it ignores taps while recording and also when the camera is
 * not connected; otherwise it runs the snapshot inside the storage-permission check.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import android.view.View
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.permission.DravafenPermissionManager

class CameraAtNewHomeFragmentPhotoClickListener(private val cameraAtNewHomeFragment: CameraAtNewHomeFragment) : View.OnClickListener {

    @CollectionEvent(eventKey = "home_camera_photo")
    override fun onClick(v: View) {
        if (cameraAtNewHomeFragment.cameraController.isRecording()) {
            Log.i(cameraAtNewHomeFragment.TAG, "正在录制中，不响应按钮点击操作")
            return
        }

        if (cameraAtNewHomeFragment.cameraController.isCameraConnected()) {
            // snapshot() is handed over as the callback, so it runs only if and when
            // checkStoragePermission invokes this lambda.
            DravafenPermissionManager.INSTANCE.checkStoragePermission(cameraAtNewHomeFragment.requireActivity()) {
                cameraAtNewHomeFragment.cameraController.snapshot()
            }
        }
    }
}
