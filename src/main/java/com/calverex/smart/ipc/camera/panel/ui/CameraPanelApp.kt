/*
 * Routes navigation requests by target string to camera panel screens: binocular playback,
 * doorbell calling, cloud storage, cloud AI detection config, and playback. A doorbell request
 * sets a shared in-doorbell flag before it launches the calling screen. One second later a
 * main-thread check clears the flag unless a doorbell screen is on top, and any doorbell request
 * arriving while the flag is set only shows a toast naming the device. Playback requests look up
 * the device by the bundle's camera id and, for binocular devices, fetch the sub-device list
 * before launching the binocular screen. Unknown or null targets do nothing.
 */
package com.calverex.smart.ipc.camera.panel.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.base.utils.ActivityHDUtil
import com.calverex.smart.camera.base.utils.BinocularUtils
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.base.utils.isBinocular
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.IntentUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.panel.ui.binocular.BinocularCamPlayBackPanelActivity
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudAIDetectConfigActivity
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity
import com.calverex.smart.ipc.camera.panel.ui.doorbell.DoorBellCallingActivity
import com.calverex.smart.ipc.camera.panel.ui.playback.CameraPlayBackPanelActivity
import com.calverex.smart.ipc.panel.api.AbsCameraPushService

class CameraPanelApp : ModuleApp() {
    companion object {
        const val TAG = "CameraPanelApp"
        const val CAMERA_PANEL_BINOCULAR_PLAYBACK = "camera_panel_binocular_playback"
    }

    /**
     * The bundle and requestCode are passed through unchanged to whichever activity is launched.
     */
    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
        when (target) {
            CAMERA_PANEL_BINOCULAR_PLAYBACK -> {
                gotoBinocularActivity(context, bundle, requestCode)
            }
            "camera_door_bell" -> {
                // When a call is already showing, no new screen starts; the device name for the
                // bundle's devId goes into a long centered toast, and nothing happens if devId is
                // missing or empty or no device bean is found for it.
                if (ActivityUtils.isInDoorbellActivity()) {
                    bundle?.getString("devId")
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            ThingIPCSdk.getHomeProxy()
                                .getDataInstance()
                                .getDeviceBean(it)
                                ?.let { deviceBean ->
                                    L.i(TAG, "doorbell in calling devId:$it")
                                    CameraToastUtil.showToast(
                                        context,
                                        "${deviceBean.name}\n${context!!.getString(R.string.ipc_call_prompt)}",
                                        Toast.LENGTH_LONG,
                                        Gravity.CENTER
                                    )
                                }
                        }
                } else {
                    // The flag is set before the activity starts so that a second doorbell request
                    // arriving meanwhile takes the toast branch instead of opening another calling
                    // screen; null means no current message id.
                    setInDoorbellActivity(null)
                    IntentUtils.startActivity(
                        context,
                        bundle,
                        requestCode,
                        DoorBellCallingActivity::class.java
                    )
                    // The push service is told to stop its camera service only after the calling
                    // screen has been launched.
                    stopService()
                }
            }
            "camera_cloud_panel" -> {
                ActivityHDUtil.startActivity(
                    context,
                    bundle,
                    requestCode,
                    CameraCloudActivity::class.java
                )
            }
            "camera_cloud_ai_detect_config" -> {
                ActivityHDUtil.startActivity(
                    context,
                    bundle,
                    requestCode,
                    CameraCloudAIDetectConfigActivity::class.java
                )
            }
            "camera_playback_panel" -> {
                // Nothing happens when the bundle or its extra_camera_uuid is null.
                bundle?.apply {
                    getString("extra_camera_uuid")
                        ?.let {
                            if (DeviceInfoUtils.getDeviceBean(it).isBinocular) {
                                // The cached sub-device list is cleared before refetching; the
                                // callback ignores its argument, adds theme=1 to this same bundle
                                // and only then launches the binocular screen, so the launch waits
                                // on the fetch.
                                BinocularUtils.clearSubDevList()
                                BinocularUtils.getSubDevList(context, it, { _ ->
                                    putInt("theme", 1)
                                    gotoBinocularActivity(context, this, requestCode)
                                })
                            } else {
                                ActivityHDUtil.startActivity(
                                    context,
                                    bundle,
                                    requestCode,
                                    CameraPlayBackPanelActivity::class.java
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * The push service is found by its interface class name; if no implementation is registered,
     * only an error is logged and nothing is stopped.
     */
    private fun stopService() {
        val pushService = MicroServiceManager.getInstance()
            .findServiceByInterface(AbsCameraPushService::class.java.name) as AbsCameraPushService?
        if (pushService != null) {
            pushService.stopThingCameraService()
        } else {
            L.e(TAG, "impl of AbsCameraPushService not found")
        }
    }

    /**
     * Shared by the direct binocular playback target and the binocular branch of
     * camera_playback_panel.
     */
    private fun gotoBinocularActivity(
        context: Context?,
        bundle: Bundle?,
        requestCode: Int
    ) {
        IntentUtils.startActivity(
            context,
            bundle, requestCode, BinocularCamPlayBackPanelActivity::class.java
        )
    }

    /**
     * 标记正在门铃界面中
     */
    private fun setInDoorbellActivity(messageId: String?) {
        ActivityUtils.setInDoorbellActivity(true)
        ActivityUtils.setCurrentDoorbellMessageId(messageId)
        // 1秒后若门铃界面不在前台则重置标记
        Handler(Looper.getMainLooper()).postDelayed({
            // Example: if neither doorbell screen is on top at the 1000 ms check, the flag and
            // message id are reset, so the next doorbell request launches the calling screen again
            // instead of only toasting.
            if (!checkDoorbellCalling()) {
                ActivityUtils.setInDoorbellActivity(false)
                ActivityUtils.setCurrentDoorbellMessageId(null)
            }
        }, 1000)
    }

    /**
     * 检查是否在门铃界面中
     */
    private fun checkDoorbellCalling(): Boolean {
        // Returns true only when the top activity name is non-empty and exactly equals the fully
        // qualified name of DoorBellCallingActivity or DoorBellDirectCameraActivity.
        val topActivityName = AppUtils.getTopActivityName()
        return TextUtils.isEmpty(topActivityName).not() && (TextUtils.equals(
            topActivityName,
            DoorBellCallingActivity::class.java.name
        ) || TextUtils.equals(
            topActivityName,
            "com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity"
        ))
    }
}
