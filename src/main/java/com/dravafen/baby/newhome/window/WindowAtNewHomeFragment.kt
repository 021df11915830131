/*
 * Shows one window sensor's status on the home screen: open or closed, online or offline, and
 * battery level. newInstance stores the ids and name in the arguments, initSyncData reads them
 * back and creates the controller, and onResume passes the controller the callback object that
 * redraws the views. onPause calls destroyDevice, so device setup and release alternate with the
 * fragment's foreground state. The callback keeps the last open state in lastWindowOpen, so when
 * the sensor comes back online its previous status is shown again.
 */
package com.dravafen.baby.newhome.window

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.dravafen.baby.R
import com.dravafen.baby.activity.devicesetting.SenseWindowSettingActivity
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.layout.databinding.FragmentWindowAtNewHomeBinding
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent

class WindowAtNewHomeFragment: BaseFragment<FragmentWindowAtNewHomeBinding>() {
    /**
     * Stays null until initSyncData runs, so resume and pause calls before that do nothing.
     */
    private var windowControllerUtils: WindowControllerUtils? = null
    /**
     * Null means no open or close event has arrived yet, so coming back online leaves the status
     * text unchanged.
     */
    private var lastWindowOpen: Boolean? = null


    private var childId: String? = ""
    private var childName: String? = ""
    private var devId: String? = ""
    private var clientId: String? = ""
    private var deviceName: String? = ""

    companion object {
        const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
        const val EXTRA_DEV_ID = "EXTRA_DEV_ID"
        const val EXTRA_CLIENT_ID = "EXTRA_CLIENT_ID"
        const val EXTRA_DEV_NAME = "EXTRA_DEV_NAME"


        /**
         * childId may be null, but the other three values are non-null; initSyncData reads them
         * back under the same keys.
         */
        fun newInstance(childId: String?, devId:String, clientId: String, name: String): WindowAtNewHomeFragment {
            val args = Bundle()
            args.putString(EXTRA_CHILD_ID, childId)
            args.putString(EXTRA_DEV_ID, devId)
            args.putString(EXTRA_CLIENT_ID, clientId)
            args.putString(EXTRA_DEV_NAME, name)
            val fragment =
                WindowAtNewHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Passed to initDevice on every resume; each method rewrites the status views directly through
     * binding.
     */
    private val iWindowViewCallback = object : IWindowViewCallback {
        override fun onWindowOpened() {
            lastWindowOpen = true
            binding.ivWindowStatus.setImageResource(R.mipmap.ic_alert_window_open)
            binding.tvWindowStatus.text = getString(R.string.opend)
        }

        override fun onWindowClosed() {
            lastWindowOpen = false
            binding.ivWindowStatus.setImageResource(R.mipmap.ic_alert_window_close)
            binding.tvWindowStatus.text = getString(R.string.closed)
        }

        override fun onDeviceStatusChanged(isOnline: Boolean) {
            // Offline shows dashes and the offline battery icon but leaves lastWindowOpen as it
            // is, so a later online event can restore the status.
            if (!isOnline) {
                binding.ivWindowStatus.setImageResource(R.mipmap.ic_alert_window_offline)
                binding.tvOfflineWindow.visibility = View.INVISIBLE
                binding.tvWindowStatus.text = "--"
                binding.ivQuestion.visibility = View.GONE
                binding.tvPowerValue.visibility = View.GONE
                binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline)
            } else {
                // Replays the last known state. For example, if the window was reported open, then
                // went offline, then came back online, onWindowOpened redraws the open icon and
                // text.
                when (lastWindowOpen) {
                    true -> onWindowOpened()
                    false -> onWindowClosed()
                    null -> {}
                }
                binding.tvOfflineWindow.visibility = View.INVISIBLE
                binding.ivQuestion.visibility = View.GONE
                // The battery level comes from the stored device record for devId, not from the
                // event; if there is no record, the battery views keep the offline look set
                // earlier.
                SPTuyaDevice.getTuyaDeviceByDevId(devId)?.let {
                    onBatteryLevel(it.batteryLevel)
                }
            }
        }

        override fun onBatteryLevel(batteryLevel: String?) {
            // 'low', 'medium', 'high'
            if (batteryLevel.isNullOrEmpty()) {
                binding.tvPowerValue.visibility = View.GONE
                binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline)
            } else {
                binding.tvPowerValue.visibility = View.VISIBLE
                // Matching is exact and case-sensitive. Only "high" and "low" get their own
                // display; any other non-empty value, such as "HIGH" or "medium", shows the medium
                // icon and text.
                if (batteryLevel == "high") {
                    binding.ivPower.setImageResource(R.mipmap.ic_new_battery_100)
                    binding.tvPowerValue.text = getString(R.string.high)
                } else if (batteryLevel == "low") {
                    binding.ivPower.setImageResource(R.mipmap.ic_new_battery_10)
                    binding.tvPowerValue.text = getString(R.string.low)
                } else {
                    binding.ivPower.setImageResource(R.mipmap.ic_new_battery_50)
                    binding.tvPowerValue.text = getString(R.string.medium)
                }
            }
        }
    }



    /**
     * A missing key sets the field to null, replacing its empty-string default; childName is
     * looked up through the child model and may also be null.
     */
    override fun initSyncData() {
        childId = arguments?.getString(EXTRA_CHILD_ID)
        devId = arguments?.getString(EXTRA_DEV_ID)
        clientId = arguments?.getString(EXTRA_CLIENT_ID)
        deviceName = arguments?.getString(EXTRA_DEV_NAME)
        childName = ChildModel.getInstance().getChildByChildId(childId)?.nickname

        // Only the controller is created here; the device is set up later, in onResume.
        windowControllerUtils = WindowControllerUtils()
    }

    override fun initView() {

    }

    override fun initEvent() {
        super.initEvent()
        initListener()

    }

    override fun initAsyncData() {

    }

    override fun initViewBinding(parent: ViewGroup?): FragmentWindowAtNewHomeBinding {
        return FragmentWindowAtNewHomeBinding.inflate(layoutInflater, parent, false)
    }


    private fun initListener() {
        // Opens the window settings screen with the ids and name read from the arguments.
        binding.ivSettingWindow.setOnClickListener {
            SenseWindowSettingActivity.start(requireContext(), clientId, devId,deviceName)
        }
        binding.ivQuestionWindow.setOnClickListener {
            OpenUrlWithThirdComponent.start(
                activity,
                "https://support.example/hc/en-us/articles/user-manual-window-door",
                resources.getString(R.string.help_window)
            )
        }
        // Tapping the window image does the same as tapping the settings icon.
        binding.ivWindow.setOnClickListener {
            binding.ivSettingWindow.performClick()
        }

        binding.ivQuestion.setOnClickListener {
            // Sets the home activity's flag before opening the help page; the other help button
            // does not set it.
            NewHomeActivity.isToOtherActivity = true
            OpenUrlWithThirdComponent.start(
                activity,
                "https://support.example/hc/en-us/articles/user-manual-window-door",
                ""
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Each resume calls initDevice again, and each pause calls destroyDevice.
        reInitWindowDevice()
    }


    override fun onPause() {
        super.onPause()
        destroyWindowDevice()
    }

    //初始化门窗设备
    fun reInitWindowDevice() {
        Log.i(TAG, "plug 所在Fragment 已经 onResume 可以初始化门窗")
        // clientId!! throws if the arguments had no EXTRA_CLIENT_ID; the two empty lambdas add no
        // handling, so all view updates arrive through iWindowViewCallback.
        windowControllerUtils?.initDevice(
            clientId!!,
            childName,
            {},
            {},
            iWindowViewCallback
        )
    }

    /**
     * Does nothing if initSyncData has not created the controller yet.
     */
    fun destroyWindowDevice() {
        windowControllerUtils?.destroyDevice()
    }
}
