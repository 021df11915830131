/*
 * Binds the home-screen card for one baby monitor device, giving the base device fragment this
 * layout's views and wiring the card's own clicks and observers. newInstance stores the child and
 * device ids in the arguments. initCommonView copies binding views into base-class fields and
 * gives the device id to the three data views. initEvent registers the navigation, help,
 * calibration and signal-guide clicks, then observes the real-time data and the running view
 * model's status. Activity values reach the breathing view only for devices the device model
 * reports as the lite variant, and the first-connect guide is added as a node on a dialog queue
 * built from the host activity.
 */
package com.dravafen.baby.newhome.baby4

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.dravafen.baby.R
import com.dravafen.baby.activity.DeviceInfoActivity
import com.dravafen.baby.api.SenseURLLinKHelper
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.databinding.FragmentBabyAtNewHomeBinding
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.baby.base.NewBaseBabyDeviceFragment
import com.dravafen.baby.newhome.baby4.model.BleBabyRunningViewModel
import com.dravafen.baby.newhome.baby4.model.StationBabyRunningViewModel
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.popup.PopupShowUtils
import com.dravafen.baby.popup.guide.AbsGuidePopup
import com.dravafen.baby.popup.guide.GuideModel
import com.dravafen.baby.setting.calibration.BabyPositionCalibrationActivity
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.GuideUtilNew
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.baby.breath.HomeBabyBreathingView

class BabyAtNewHomeFragment : NewBaseBabyDeviceFragment<FragmentBabyAtNewHomeBinding>() {


    companion object {
        /**
         * childId may be null. The calibration click reads it back with a default, so a null or
         * missing id becomes an empty string there.
         */
        fun newInstance(childId: String?, deviceId: String): BabyAtNewHomeFragment =
            BabyAtNewHomeFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_CHILD_ID", childId)
                    putString("EXTRA_DEVICE_ID", deviceId)
                }
            }
    }

    /**
     * Fills the base class's view slots from this layout's binding, so the shared device logic
     * works on this card's views.
     */
    override fun initCommonView() {
        ivDeviceIcon = binding.ivBaby
        sbSwitch = binding.sbSwitchBaby
        pbSwitchLoading = binding.pbSwitchLoading
        tvDeviceName = binding.tvBabyName
        ivBleSignal = binding.ivBleSignalBaby
        ivPower = binding.ivPowerBaby
        tvPower = binding.tvPowerBaby
        customPostureView = binding.hbvPosture
        customBreathingView = binding.hbvBreathing
        customTemperatureView = binding.hbvTemperature
        // The id comes from the arguments and is null when they are missing; the same id goes to
        // each of the three data views.
        customPostureView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        customBreathingView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        customTemperatureView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        ivBeepVoice = binding.ivBeepVoice
        viewBeepRemind = binding.viewBeepRemind
        tvLastDateUpdateTime = binding.tvBabyDataLastUpdateTime
        clUnableConnect = binding.clUnableConnect
        ivQa = binding.ivQa
        // For the BLE view model the unable-connect label is shown without compound drawables. Its
        // click in initEvent only acts for the station view model.
        if (babyRunningViewModel is BleBabyRunningViewModel) {
            binding.tvUnableConnect.setCompoundDrawables(null, null, null, null)
        }
    }

    override fun updateUI() {
        // The base update runs first, and the calibration icon visibility is set after it.
        super.updateUI()
        // Position calibration is only offered on this firmware version
        if (deviceInfo?.firmwareVersion.equals("3.8.36.5", true)) {
            binding.ivPositionCalibration.visibility = View.VISIBLE
        } else {
            binding.ivPositionCalibration.visibility = View.GONE
        }
    }

    override fun initEvent() {
        super.initEvent()
        // Both navigation clicks set the NewHomeActivity flag before starting the next activity.
        binding.ivSettingBaby.onClick {
            NewHomeActivity.isToOtherActivity = true
            BabySettingActivity.start(
                it.context,
                deviceInfo?.devId!!
            )
        }
        binding.ivBaby.onClick {
            NewHomeActivity.isToOtherActivity = true
            DeviceInfoActivity.start(requireContext(), deviceInfo?.devId)
        }

        ivQa?.setOnClickListener {
            // An unknown BLE state counts as false, and an unknown firmware version is passed as
            // an empty string.
            val url = SenseURLLinKHelper.getInstance().getBabyConnectIssuesUrl(
                deviceInfo?.isBle ?: false,
                deviceInfo?.firmwareVersion ?: "",
                deviceInfo?.deviceSubType
            )
            OpenUrlWithThirdComponent.start(requireActivity(), url, "")
        }
        binding.tvUnableConnect.setOnClickListener {
            // The tap hides the banner and restarts connecting only for the station view model;
            // for any other view model it does nothing.
            if (babyRunningViewModel is StationBabyRunningViewModel) {
                binding.clUnableConnect.visibility = View.GONE
                startConnect()
            }
        }

        binding.ivPositionCalibration.setOnClickListener {
            // Records that calibration was opened and hides the reminder dot before launching.
            // Both ids fall back to empty strings when unavailable.
            SPUtils.putBoolean("KEY_CLICKED_POSITION_CALIBRATION", true)
            binding.viewPositionCalibrationRemind.visibility = View.GONE
            val childId = arguments?.getString("EXTRA_CHILD_ID", "") ?: ""
            val devId = deviceInfo?.devId ?: ""
            BabyPositionCalibrationActivity.start(requireActivity(), childId, devId)
        }

        binding.groupSignal.setOnClickListener {
            // BLE and non-BLE devices get guide models that differ only in their numeric id; the
            // title is the same.
            if (deviceInfo?.isBle == true) {
                PopupShowUtils.getInstance()
                    .show(
                        AbsGuidePopup.newInstance(
                            GuideModel(
                                deviceInfo?.devId,
                                60932,
                                R.string.str_guide_signal_strength_title
                            )
                        )
                    )
            } else {
                PopupShowUtils.getInstance()
                    .show(
                        AbsGuidePopup.newInstance(
                            GuideModel(
                                deviceInfo?.devId,
                                60933,
                                R.string.str_guide_signal_strength_title
                            )
                        )
                    )
            }
        }
        // The real-time view model is looked up by the device's client id, so deviceInfo must be
        // set by the time initEvent runs.
        realTimeDataViewModel =
            DravafenGlobalViewModel.babyRealTimeDataViewModel(deviceInfo!!.clientId)
        realTimeDataViewModel.babyRealTimeDataLiveData.observe(this, {
            // Null emissions and emissions without an activity value are ignored. Activity is
            // forwarded only when the device bean converts and reports isBabyLite.
            if (it == null) return@observe
            val activity = it.activity
            if (activity != null) {
                val deviceBean = DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)
                if (deviceBean != null) {
                    if (deviceBean.isBabyLite) {
                        handleActivity(activity.toInt())
                    }
                }
            }
        })
        babyRunningViewModel.viewStatusLiveData.observe(this, {
            when (it.viewStatus) {
                SenseDeviceViewStatus.SHOW_FIRST_CONNECT_GUIDE -> {
                    // The guide is queued only when the current child's single bound device has
                    // this card's client id. TextUtils.equals treats two nulls as equal, so a
                    // missing device and a missing client id also match.
                    val dialogQueue =
                        DialogQueue.DialogQueueFactory.createDialogQueue((requireActivity() as ComponentActivity))
                    val selectedDevice =
                        DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(ChildModel.getInstance().currentSelectChildId)
                    if (TextUtils.equals(
                            selectedDevice?.client_id,
                            deviceInfo?.clientId
                        )
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // When the fragment is still attached, the guide is shown and onEnd for
                        // this node's key is called once the guide is dismissed. Otherwise onEnd
                        // is called at once, so every path ends the node.
                        dialogQueue.addNode(
                            DialogQueue.Node(3, currentTimeMillis, dialogQueue) { node: DialogQueue.Node ->
                                if (isAdded && activity != null) {
                                    (activity as NewHomeActivity).showGuideView(
                                        (activity as NewHomeActivity).getBindingView(),
                                        deviceInfo?.devId ?: "",
                                        false,
                                        object :
                                            GuideUtilNew.OnGuideDismissCallback {
                                            override fun onGuideViewDismiss() {
                                                dialogQueue.getCallback(node.key).onEnd()
                                            }

                                        })
                                } else {
                                    dialogQueue.getCallback(node.key).onEnd()
                                }
                            }
                        )
                    }
                }

                // Any other status is ignored by this observer.
                SenseDeviceViewStatus.UPDATE_LAST_ALARM_TIME -> {
                    updateLastAlarmTime()
                }
                else -> {}
            }

        })
    }

    /**
     * Returns early when the fragment is detached. If the settings exist and on_alert is 0, the UI
     * is refreshed instead of showing activity. Otherwise the breathing view shows activity only
     * for status 1: for example, 1 gives showActivity(true) and 0 or 2 gives false. A null
     * settings object takes the activity branch.
     */
    protected fun handleActivity(activeStatus: Int) {
        if (!isAdded) return
        if (babySettingInfo != null && babySettingInfo?.on_alert == 0) {
            updateUI()
        } else {
            ((customBreathingView) as HomeBabyBreathingView).showActivity(activeStatus == 1)
        }
    }

    override fun initViewBinding(container: ViewGroup?): FragmentBabyAtNewHomeBinding {
        // Inflates without attaching to the container, leaving attachment to the fragment
        // framework.
        return FragmentBabyAtNewHomeBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }
}
