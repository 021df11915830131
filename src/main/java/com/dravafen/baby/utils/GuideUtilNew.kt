/*
 * Runs a first-connect walkthrough over a monitoring screen. One shared instance lays a background
 * layer over the parent FrameLayout of a given root and highlights one target view inside it. A
 * tap removes that layer and opens an explanatory popup, and closing the popup starts the next
 * step: breathing or activity, then temperature, then sleep posture, then the caller's dismiss
 * callback. backView and viewRootP carry the current overlay from step to step, so only one is
 * attached at a time, and hideGuideView removes both the overlay and any open popup.
 */
package com.dravafen.baby.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dravafen.baby.R
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.popup.PopupShowUtils
import com.dravafen.baby.popup.guide.AbsGuidePopup
import com.dravafen.baby.popup.guide.GuideModel
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.GuideViewNew
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import kotlin.text.startsWith
import org.greenrobot.eventbus.EventBus

/**
 * Private constructor, so all overlay state lives in the single lazily built instance.
 */
class GuideUtilNew private constructor() {
    /**
     * The overlay attached by the latest showGuideView call; each call replaces it.
     */
    private var backView: View? = null
    /**
     * Parent of the last viewRoot; the overlay is only ever added to it when it is a FrameLayout.
     */
    private var viewRootP: ViewParent? = null

    companion object {
        /**
         * Renaming the getter to instance() keeps it from clashing on the JVM with the explicit
         * getInstance() below.
         */
        @get:JvmName("instance")
        val instance: GuideUtilNew by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GuideUtilNew() }
        // Callers of both languages ask for it as getInstance().
        fun getInstance(): GuideUtilNew = instance
        /**
         * Event posted on the default EventBus just before the chain's first overlay appears.
         */
        const val SHOW_BABY_GUIDE_VIEW = "SHOW_BABY_GUIDE_VIEW"
    }

    /**
     * type goes to GuideViewNew.setType and spaceView is the region to highlight; onClick runs
     * only after a tap has already removed the overlay.
     */
    fun showGuideView(babyDeviceId:String,viewRoot: ViewGroup, spaceView: View?, type: Int, onClick: () -> Unit) {
        // Detaches any earlier overlay first, so chained steps never stack two layers.
        if (backView != null && viewRootP is FrameLayout && (viewRootP as FrameLayout).indexOfChild(backView) != -1) {
            (viewRootP as FrameLayout).removeView(backView)
        }
        backView = LayoutInflater.from(viewRoot.context)
                .inflate(R.layout.view_guide_view_background_new, viewRoot, false)
        viewRootP = viewRoot.parent
        if (viewRootP is FrameLayout) {
            (viewRootP as FrameLayout).addView(backView)
        } else {
            // With a non-FrameLayout parent nothing is shown and onClick never runs, so a chain
            // stops here without reaching its dismiss callback.
            return
        }
        val guideView = backView?.findViewById<GuideViewNew>(R.id.gv_view)
        // Deferred to viewRoot's message queue, so the guide is configured after the overlay has
        // been added.
        viewRoot.post {
            guideView?.setType(type)
            // Anything but true, including a null guideView, removes the overlay and ends this
            // step without calling onClick.
            if (guideView?.setSpace(spaceView) != true) {
                (viewRootP as FrameLayout).removeView(backView)
                return@post
            }
            // The overlay is removed before onClick, so the next step's showGuideView finds
            // nothing still attached.
            guideView?.setOnClickListener {
                (viewRootP as FrameLayout).removeView(backView)
                onClick()
            }
        }
    }

    /**
     * Removes the overlay only if it is still a child of the stored parent; the guide popup is
     * dismissed in every case.
     */
    fun hideGuideView() {
        if (viewRootP != null
                && backView != null
                && viewRootP is FrameLayout
                && (viewRootP as FrameLayout).indexOfChild(backView) != -1) {
            (viewRootP as FrameLayout).removeView(backView)
        }
        PopupShowUtils.getInstanceInGuideView().dismiss()
    }

    // Runs the guide chain only on the first connect, unless [check] forces it.
    fun showGuideViewChain(rootView: ViewGroup, groupView: ViewGroup, babyDeviceId: String, check: Boolean, onGuideDismissCallback: OnGuideDismissCallback?): Boolean {
        // A missing key reads as true, so a fresh install counts as a first connect; once the flag
        // is false and check is false, the callback fires at once and false is returned.
        if (!SPUtils.getBoolean("IS_BABY_FIRST_CONNECT", true) && !check) {
            if (onGuideDismissCallback != null) {
                onGuideDismissCallback.onGuideViewDismiss()
            }
            return false
        }
        EventBus.getDefault().post(SHOW_BABY_GUIDE_VIEW)
        showBreathGuideView(babyDeviceId, rootView, groupView, onGuideDismissCallback)
        // Cleared when the chain starts, not when it ends, so an interrupted chain is not replayed
        // unless check is true.
        SPUtils.putBoolean("IS_BABY_FIRST_CONNECT", false)
        return true
    }

    private fun showBreathGuideView(deviceId: String, rootView: ViewGroup, groupView: ViewGroup, onGuideDismissCallback: OnGuideDismissCallback?) {
        // Without the breathing view the chain ends straight away through the callback.
        var guideView = groupView.findViewById<ViewGroup>(R.id.hbv_breathing)
        if (guideView == null) {
            onGuideDismissCallback?.onGuideViewDismiss()
            return
        }
        // A breathing view that exists but is not visible gives way to the activity layout as the
        // highlight.
        if (guideView.visibility != View.VISIBLE) {
            guideView = groupView.findViewById(R.id.ll_activity)
        }
        instance.showGuideView(deviceId,rootView, guideView, 0) {
            // Setting and bound device are looked up at tap time, not when the step is shown.
            val deviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceId)
            val activeDevice = DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(ChildModel.getInstance().currentSelectChildId)
            // First match wins: firmware starting with "4." beats t_check, so a "4.x" device shows
            // the activity popup even when t_check is 1. Every branch moves on to the temperature
            // step.
            when{
                (activeDevice != null && activeDevice.firmware_ver.startsWith("4.")) ->{
                    PopupShowUtils.getInstanceInGuideView()
                        .show(AbsGuidePopup.newInstance(GuideModel(activeDevice.id, 60954, R.string.activity))) {
                            showSkinTemperatureGuideView(deviceId, rootView, groupView, onGuideDismissCallback)
                        }
                }
                deviceSetting != null && deviceSetting.t_check == 1 -> {
                    PopupShowUtils.getInstanceInGuideView()
                        .show(AbsGuidePopup.newInstance(GuideModel(activeDevice?.id, 60929, R.string.str_guide_breath_title))) {
                            showSkinTemperatureGuideView(deviceId, rootView, groupView, onGuideDismissCallback)
                        }
                }
                else -> {
                    PopupShowUtils.getInstanceInGuideView()
                        .show(AbsGuidePopup.newInstance(GuideModel(activeDevice?.id, 60936, R.string.str_guide_breath_title))) {
                            showSkinTemperatureGuideView(deviceId, rootView, groupView, onGuideDismissCallback)
                        }
                }
            }

        }
    }

    private fun showSkinTemperatureGuideView(deviceId: String, rootView: ViewGroup, groupView: ViewGroup, onGuideDismissCallback: OnGuideDismissCallback?) {
        // The temperature view is passed as found, with no null check as in the breathing step.
        instance.showGuideView(deviceId,rootView, groupView.findViewById(R.id.hbv_temperature), 1) {
            val deviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceId)
            // t_check equal to 1 picks the skin temperature popup; any other value, or no setting,
            // picks the feeling temperature popup.
            if (deviceSetting != null && deviceSetting.t_check == 1) {
                PopupShowUtils.getInstanceInGuideView()
                        .show(AbsGuidePopup.newInstance(GuideModel(deviceId, 60931, R.string.str_guide_skin_temp_title))) {
                            showGestureGuideView(deviceId, rootView, groupView, onGuideDismissCallback)
                        }
            } else {
                PopupShowUtils.getInstanceInGuideView()
                        .show(AbsGuidePopup.newInstance(GuideModel(deviceId, 60935, R.string.str_guide_feeling_temp_title))) {
                            showGestureGuideView(deviceId, rootView, groupView, onGuideDismissCallback)
                        }
            }

        }
    }

    private fun showGestureGuideView(deviceId: String, rootView: ViewGroup, groupView: ViewGroup, onGuideDismissCallback: OnGuideDismissCallback?) {
        instance.showGuideView(deviceId, rootView, groupView.findViewById(R.id.view_guide_position), 2) {
            val baby = BabyModel.getInstance().getDeviceById(deviceId)
            // isBaby4 is checked first and returns early, so the firmware test below never sees
            // such devices.
            if (baby != null && baby.isBaby4()) {
                PopupShowUtils.getInstanceInGuideView()
                    .show(
                        AbsGuidePopup.newInstance(
                            GuideModel(baby.id, 974881, R.string.str_guide_sleep_posture_title)
                        )
                    ) { onGuideDismissCallback?.onGuideViewDismiss() }
                return@showGuideView
            }
            // A firmware such as "3.5.2" matches on prefix alone; other versions depend on the
            // comparison with "3.7.23" being at least zero.
            if (baby != null && (baby.firmware_ver?.startsWith("3.5") == true
                            || StringUtil.isGraterThanSpecialVersion(baby.firmware_ver, "3.7.23") >= 0)) {
                PopupShowUtils.getInstanceInGuideView()
                    .show(
                        AbsGuidePopup.newInstance(
                            GuideModel(baby.id, 60930, R.string.str_guide_sleep_posture_title)
                        )
                    ) { onGuideDismissCallback?.onGuideViewDismiss() }
            } else {
                // Also reached when no baby is found, so the popup's id may be null.
                PopupShowUtils.getInstanceInGuideView()
                    .show(
                        AbsGuidePopup.newInstance(
                            GuideModel(baby?.id, 974881, R.string.str_guide_sleep_posture_title)
                        )
                    ) { onGuideDismissCallback?.onGuideViewDismiss() }
            }

        }
    }


    /**
     * Signal step. If both icons are hidden, it shows them with offline images for the highlight
     * and hides them again after the popup.
     */
    private fun showSignGuideView(deviceId: String, rootView: ViewGroup, groupView: ViewGroup, onGuideDismissCallback: OnGuideDismissCallback?) {
        val space = groupView.findViewById<View>(R.id.group_signal_guide)
        val bleSignImage = groupView.findViewById<ImageView>(R.id.iv_ble_signal_baby)
        val powerImage = groupView.findViewById<ImageView>(R.id.iv_power_baby)
        val bleSignTv = groupView.findViewById<TextView>(R.id.tv_ble_signal_baby)
        // Records whether this method forced the icons visible.
        var tempIcon = false
        if (bleSignImage.visibility != View.VISIBLE && powerImage.visibility != View.VISIBLE) {
            bleSignImage.visibility = View.VISIBLE
            powerImage.visibility = View.VISIBLE
            bleSignTv.visibility = View.VISIBLE
            bleSignTv.text = ""
            bleSignImage.setImageResource(R.mipmap.ic_bl_unconnected)
            powerImage.setImageResource(R.mipmap.ic_new_battery_offline)
            tempIcon = true
        }
        // Snapshot of the flag for the lambdas below.
        val temp = tempIcon
        instance.showGuideView(deviceId,rootView, space, 3) {
            // Whether a BLE device is present picks both the popup and the id passed with it.
            val activeDevice = BabyModel.getInstance().bleDevice
            if (activeDevice != null) {
                PopupShowUtils.getInstanceInGuideView()
                        .show(AbsGuidePopup.newInstance(GuideModel(activeDevice.id, 60932, R.string.str_guide_signal_strength_title))) {
                            // Hides only the icons this method made visible and leaves icons that
                            // were shown by the screen untouched.
                            if (temp) {
                                bleSignImage.visibility = View.GONE
                                bleSignTv.visibility = View.GONE
                                powerImage.visibility = View.GONE
                            }
                            onGuideDismissCallback?.onGuideViewDismiss()
                        }
            } else {
                PopupShowUtils.getInstanceInGuideView()
                        .show(AbsGuidePopup.newInstance(GuideModel(deviceId, 60933, R.string.str_guide_signal_strength_title))) {
                            if (temp) {
                                bleSignImage.visibility = View.GONE
                                bleSignTv.visibility = View.GONE
                                powerImage.visibility = View.GONE
                            }
                            onGuideDismissCallback?.onGuideViewDismiss()
                        }
            }
        }
    }


    /**
     * Called once the chain has finished, or at once when it is skipped or cannot start.
     */
    interface OnGuideDismissCallback {
        fun onGuideViewDismiss()
    }
}
