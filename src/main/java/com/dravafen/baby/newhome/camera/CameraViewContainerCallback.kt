/*
 * Bridges the video-view widget's callbacks to a CameraController. When the render container is
 * created, it is stored on the controller and handed to the P2P camera to build its view. A tap on
 * the preview reaches the controller's process proxy only while the camera is connecting and not
 * recording.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import java.lang.ref.WeakReference

class CameraViewContainerCallback(private val controller: CameraController) : AbsVideoViewCallback() {

    override fun onCreated(container: Any?) {
        super.onCreated(container)
        Log.i("CameraController", "onCreated: ${controller.devId} 渲染视图容器创建成功 ${controller.cameraView?.get()?.hashCode()} ${container?.hashCode()}")
        // A WeakReference does not keep the container alive on its own.
        controller.createdContainer = WeakReference(container)
        controller.mCameraP2P?.generateCameraView(container)
    }

    override fun videoViewClick() {
        super.videoViewClick()
        Log.i("CameraController", "videoViewClick: ${controller.devId} 点击预览视图")
        // A null mCameraP2P fails this check, so it is treated as not connected.
        if (controller.mCameraP2P?.isConnecting == true) {
            if (controller.isRecording()) {
                Log.i("CameraController", "videoViewClick: ${controller.devId} 正在录制中，不可点击屏幕")
                return
            }
            controller.processProxy.onCameraViewClick()
        } else {
            Log.i("CameraController", "videoViewClick: ${controller.devId} 摄像头未连接上 直接返回")
        }
    }

}
