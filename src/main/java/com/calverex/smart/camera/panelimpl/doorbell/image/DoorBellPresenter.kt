/*
 * Presenter for the incoming doorbell call screen. onCreate shows loading, asks the model for the
 * device bean (closing the screen on failure) and registers a listener that closes the screen once
 * a panel opens for the same device. A String observed under key "1001" becomes the snapshot URI
 * for the view. answer runs at most once per presenter, then routes to the device panel by its UI
 * type; refuse tells the model and closes. onDestroy unregisters the listener that onCreate
 * registered and destroys the model.
 */
package com.calverex.smart.camera.panelimpl.doorbell.image

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.base.basemvp.BasePresenter
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellModel
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellPresenter
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellView
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.panelcaller.api.OnPanelOpenListener
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * context is the launch context for goPanelWithCheckAndTip, devId is matched against opened panels
 * and sent as the camera uuid, and msgType is forwarded as the call message type.
 */
class DoorBellPresenter(
    val context: Activity,
    val devId: String?,
    private val msgType: String?
) : BasePresenter<IDoorBellModel, IDoorBellView>(), IDoorBellPresenter {
    /**
     * Looked up by interface name on first use; if nothing is found, every call through it is
     * skipped, including the listener registration and the fallback panel opening.
     */
    private val mAbsPanelCallerService: AbsPanelCallerService? by lazy {
        MicroContext.getServiceManager().findServiceByInterface(
            AbsPanelCallerService::class.java.name
        )
    }
    /**
     * Set on the first answer and never reset, so repeated taps cannot answer twice or launch a
     * second panel.
     */
    private var isAccept = false
    /**
     * Lazy, so onCreate registers and onDestroy unregisters the same instance.
     */
    private val onPanelOpenListener: OnPanelOpenListener by lazy {
        object : OnPanelOpenListener {
            override fun onOpenPanel(topId: String?, time: Long) {
                // With devId "abc", only topId "abc" closes the screen; a null devId also matches
                // a null topId.
                if (devId == topId) {
                    mIView?.finishActivity()
                }
            }
        }
    }

    override fun onObserver() {
        super.onObserver()
        // Values posted under "1001" arrive in onObserverChanged as Strings.
        observer("1001", String::class.java)
    }

    @SuppressWarnings("unchecked")
    override fun <T> onObserverChanged(key: String?, result: T?, liveData: LiveDataObserver<T>?) {
        when (key) {
            "1001" -> {
                // Results that are not Strings are ignored.
                when (result) {
                    is String -> {
                        var uri: Uri?
                        try {
                            var url: String = result
                            if (url.startsWith("http://")) {
                                url = url.replaceFirst("http://", "https://")
                            }
                            uri = Uri.parse(url)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            uri = null
                        }
                        mIView?.loadPicture(uri)
                    }
                }
            }
        }
    }

    companion object {
        const val DOORBELL_WAKEUP = "doorbell_wakeup"
        private const val TAG = "DoorBellPresenter"
    }

    override fun onCreate() {
        mIView?.showLoading()
        // Loading is hidden in both outcomes before the screen closes or the bean is delivered.
        mIModel?.initDeviceBean { deviceBean, success ->
            mIView?.hideLoading()
            if (!success) {
                mIView?.finishActivity()
            } else {
                mIView?.onGetDeviceBean(deviceBean)
            }
        }
        // Registered straight after the device load starts, without waiting for its result.
        mAbsPanelCallerService?.registerPanelOpenListener(onPanelOpenListener)
    }

    override fun answer() {
        if (isAccept)
            return
        isAccept = true
        // The camera is finished before the model answers and the panel is opened.
        ActivityUtils.finishCamera()
        mIModel?.answer()
        goPanel()
    }

    override fun refuse() {
        mIModel?.refuse()
        mIView?.finishActivity()
    }

    private fun goPanel() {
        DeviceInfoUtils.getDeviceBean(devId, object : DeviceInfoUtils.GetDeviceBeanCallback {
            override fun success(deviceBean: DeviceBean?) {
                L.i(TAG, "goPanel: ${deviceBean?.productBean?.uiInfo?.type}")
                // Falls back to the checked panel opening when the UI type is missing or nothing was handled
                deviceBean?.productBean?.uiInfo?.type?.let { type ->
                    if (type == "RN") {
                        // RN panels are opened by the caller service, which does its own checks;
                        // this screen is not finished here.
                        mAbsPanelCallerService?.run {
                            this.goPanelWithCheckAndTip(context, devId, null)
                        }
                    } else {
                        // The wakeup flag tells the target panel it was opened from a doorbell
                        // call.
                        val bundle = Bundle()
                        bundle.putBoolean(DOORBELL_WAKEUP, true)
                        //设备uuid
                        bundle.putString("extra_camera_uuid", devId)
                        //来电消息type
                        bundle.putString("extra_camera_type", msgType)
                        // commonCamera2 goes to camera_panel_2, TOSEECamera to toco_camera_panel,
                        // and any other uiName, null included, to doorbell_camera_panel.
                        when (deviceBean.uiName) {
                            "commonCamera2" -> {
                                UrlRouter.execute(
                                    UrlBuilder(
                                        AppUtils.getContext(),
                                        "camera_panel_2"
                                    )
                                        .putExtras(bundle)
                                )
                            }
                            "TOSEECamera" -> {
                                UrlRouter.execute(
                                    UrlBuilder(
                                        AppUtils.getContext(),
                                        "toco_camera_panel"
                                    )
                                        .putExtras(bundle)
                                )
                            }
                            else -> {
                                UrlRouter.execute(
                                    UrlBuilder(
                                        AppUtils.getContext(),
                                        "doorbell_camera_panel"
                                    )
                                        .putExtras(bundle)
                                )
                            }
                        }

                        mIView?.finishActivity()
                    }
                } ?: mAbsPanelCallerService?.run {
                    this.goPanelWithCheckAndTip(context, devId, null)
                }
            }

            override fun failed(msg: String?, code: String?) {
                // On lookup failure the screen just closes; because isAccept stays set, answer
                // cannot retry.
                mIView?.finishActivity()
            }

        })
    }

    override fun getModel(): IDoorBellModel {
        return DoorBellModel(
            devId
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from onCreate; the model is destroyed only if it is a BaseModel.
        mAbsPanelCallerService?.unregisterPanelOpenListener(onPanelOpenListener)
        (mIModel as? BaseModel)?.onDestroy()
    }
}
