/*
 * A fragment for setting a countdown on one outlet of a power strip. Two wheels pick hours and
 * minutes; starting publishes the seconds to the outlet's countdown dp through TuyaApi, and
 * stopping publishes zero. Device state comes first from the home detail (initData to
 * initViewWithData and initDevice) and then from the device listener (parseDp). Both feed
 * initCountdown, which runs a one-second local ticker and switches between the setter layout and
 * the countdown layout. Each publish arms a 10-second timeout that a later dp update clears, and
 * the last nonzero countdown is saved per device and dp type to restore the wheels.
 */
package com.dravafen.baby.main2.plug.timer

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gynb.view.views.ArrayWheelAdapter
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.FragmentPowerStripTimerBinding
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class PowerStripTimerFragment : Fragment() {

    /**
     * Read from the arguments, and empty when absent; it is used both to find the device in the
     * home list and in the preferences key.
     */
    lateinit var thingDeviceId: String
    /**
     * Zero means unknown, and initData then falls back to the stored "TUYA_HOME_ID".
     */
    private var homeId:Long =0;
    private lateinit var binding: FragmentPowerStripTimerBinding
    lateinit var dpType: String
    /**
     * Holds the dp that carries countdown seconds. It is set only when dpType is switch_1,
     * switch_2 or switch_usb, and every later publish and read needs it.
     */
    private lateinit var tuyaDpKey: String
    private lateinit var startHourAdapter: ArrayWheelAdapter<String>
    private lateinit var startMinAdapter: ArrayWheelAdapter<String>
    /**
     * Remaining seconds, either as last reported or as ticked down locally. Zero means no
     * countdown is shown, so onResume shows the setter.
     */
    private var mCountdown: Int = 0
    private var iTuyaDevice: IThingDevice? = null
    private var deviceBean: DeviceBean? = null
    private var countdownDisposable: Disposable? = null
    private var optionTimeOutDisposable: Disposable? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the start button and consumed once by initCountdownView to launch the auto-close
     * timer.
     */
    private var isCountDownStart = false
    /**
     * Set by the stop button. It stops initViewWithData from restoring the device's countdown and
     * makes a zero countdown reload home data.
     */
    private var isStopClick = false
    private var isCurrentSwitchOpen = false

    companion object {
        private const val TAG_ = "___PowerStripSchedule"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPowerStripTimerBinding.inflate(inflater, container, false)
        thingDeviceId = requireArguments().getString("tuya_device_id") ?: ""
        homeId = requireArguments().getLong("tuya_home_id")
        dpType = requireArguments().getString("dp_type") ?: ""
        // These keys are the countdown dps; the matching switch dps are "1", "2" and "3", as read
        // in initViewWithData and parseDp.
        when (dpType) {
            "switch_1" -> tuyaDpKey = "9"
            "switch_2" -> tuyaDpKey = "10"
            "switch_usb" -> tuyaDpKey = "11"
        }
        // The order matters: the wheels need thingDeviceId and dpType for the preferences key, and
        // the data load needs tuyaDpKey.
        initView()
        initListener()
        initData(false)
        return binding.root
    }

    private fun initView() {
        binding.wvStartHour.setCyclic(false)
        binding.wvStartMin.setCyclic(false)

        val list: MutableList<String> = ArrayList()
        list.add("")

        startHourAdapter = ArrayWheelAdapter(createHourArray(), 0)
        startMinAdapter = ArrayWheelAdapter(createMinArray(), 0)
        binding.wvStartHour.setAdapter(startHourAdapter)
        binding.wvStartMin.setAdapter(startMinAdapter)

        // Example: a stored 5400 selects hour 1 and minute 30, and the default 3600 selects 01:00.
        // Wheel indices equal their values because the arrays start at "00".
        val countdown = SPUtils.getInt(requireContext(), "POWER_STRIP_COUNTDOWN_${thingDeviceId}_$dpType", 3600)
        val targetHour = countdown / 60 / 60
        val targetMin = (countdown % 3600) / 60
        binding.wvStartHour.setCurrentItem(targetHour)
        binding.wvStartMin.setCurrentItem(targetMin)

    }

    private fun initListener() {
        binding.btnStart.setOnClickListener {
            isCountDownStart = true
            isStopClick = false
            // Maps the countdown dp back to its switch dp, so the outlet can be set to the
            // opposite of the chosen end action first.
            val publishDpType = when (tuyaDpKey) {
                "9" -> {
                    "1"
                }
                "10" -> {
                    "2"
                }
                "11" -> {
                    "3"
                }
                else -> {
                    ""
                }
            }

            val isZeroSelected = binding.wvStartHour.currentItem == 0 && binding.wvStartMin.currentItem == 0
            // If the outlet is on and "on" is the chosen end action, it is switched off now so the
            // countdown can turn it on; the next block does the reverse. With 00:00 selected
            // nothing is published, and openCountdown also returns without publishing.
            if (isCurrentSwitchOpen && !isZeroSelected) {
                if (binding.rbOn.isChecked && publishDpType.isNotEmpty()) {
                    TuyaApi.getInstance().publishDps(iTuyaDevice, publishDpType, false)
                }
            }
            if (!isCurrentSwitchOpen && !isZeroSelected) {
                if (binding.rbOff.isChecked && publishDpType.isNotEmpty()) {
                    TuyaApi.getInstance().publishDps(iTuyaDevice, publishDpType, true)
                }
            }
            openCountdown()
            binding.tvCountdownDes.text = if (binding.rbOn.isChecked) getString(R.string.plug_timer_turn_on) else getString(R.string.plug_timer_turn_off)
        }
        // Cancelling the auto-close timer keeps the activity open after a stop; publishing zero
        // ends the countdown on the device.
        binding.btnStop.setOnClickListener {
            countDownTimer?.cancel()
            isCountDownStart = false
            isStopClick = true
            closeCountdown()
        }
    }

    private fun openCountdown() {
        val targetHour = startHourAdapter.getItem(binding.wvStartHour.currentItem) as String
        val targetMin = startMinAdapter.getItem(binding.wvStartMin.currentItem) as String
        // Example: items "02" and "15" give 2*3600 + 15*60 = 8100 seconds.
        val countdown = targetHour.toInt() * 60 * 60 + targetMin.toInt() * 60
        if (countdown == 0) {
            return
        }

        stopOrStartCountdown(countdown)
    }

    private fun closeCountdown() {
        stopOrStartCountdown(0)
    }

    /**
     * Loading is cleared by onError, by the 10-second timeout, or by parseDp when the device
     * reports back; onSuccess does not clear it.
     */
    private fun stopOrStartCountdown(countdown: Int) {
        (requireActivity() as BaseActivity).startLoading()

        // Disposing any earlier timeout first keeps only one timeout active across repeated
        // clicks.
        removeTimeOut()

        // This fires once unless parseDp calls removeTimeOut before 10 seconds pass.
        optionTimeOutDisposable = Observable.timer(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (requireActivity() as BaseActivity).stopLoading()
                (requireActivity() as BaseActivity).showErrorMsg(getString(R.string.setup_failed))
                Log.i(TAG_, "设置超时！")
            }, {
                Log.i(TAG_, "设置失败：${it.message}")
            })

        TuyaApi.getInstance().publishDps(iTuyaDevice, tuyaDpKey, countdown, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                if (!isAdded) return
                (requireActivity() as BaseActivity).stopLoading()
                (requireActivity() as BaseActivity).showErrorMsg(getString(R.string.setup_failed))
                Log.i(TAG_, "下发失败：code:$code,error：$error")
            }

            override fun onSuccess() {
                Log.i(TAG_, "下发成功")
                // A stop publishes zero, which is not saved, so the wheels keep the last real
                // setting.
                if (countdown != 0) {
                    SPUtils.putInt("POWER_STRIP_COUNTDOWN_${thingDeviceId}_$dpType", countdown)
                }
            }
        })
    }

    private fun removeTimeOut() {
        optionTimeOutDisposable?.dispose()
    }

    private fun initData(isRefresh: Boolean) {
        if (homeId == 0L) {
            homeId = SPUtils.getLong("TUYA_HOME_ID")
        }
        // Without a home id nothing loads, and the layout stays as onResume set it.
        if (homeId == 0L) {
            return
        }
        // Passing isRefresh as true (the reload after a stop) skips the loading overlay.
        if(!isRefresh){
            (requireActivity() as BaseActivity).startLoading()
        }
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object: IThingHomeResultCallback  {
            override fun onSuccess(bean: HomeBean) {
                if (!isAdded) return
                if(!isRefresh) {
                    (requireActivity() as BaseActivity).stopLoading()
                }

                val deviceList = bean.deviceList
                // If the list is not empty but no device matches, the view is left unchanged.
                if (deviceList.size > 0) {
                    for (device in deviceList) {
                        if (device.devId == thingDeviceId) {
                            initViewWithData(device)
                            initDevice(device)
                            break
                        }
                    }
                } else {
                    initSetView()
                }
            }

            override fun onError(errorCode: String, errorMsg: String) {
                if (!isAdded) return
                if(!isRefresh) {
                    (requireActivity() as BaseActivity).stopLoading()
                }
                initSetView()
            }
        })
    }

    internal fun initViewWithData(device: DeviceBean) {
        val statusObj = device.dps
        when (tuyaDpKey) {
            "9" -> {
                // The switch dp must be present and Boolean, or the cast throws.
                isCurrentSwitchOpen = statusObj["1"] as Boolean
            }
            "10" -> {
                isCurrentSwitchOpen = statusObj["2"] as Boolean
            }
            "11" -> {
                isCurrentSwitchOpen = statusObj["3"] as Boolean
            }
        }
        // The radio preselects the opposite of the current state: an outlet that is on suggests
        // turning it off when the countdown ends.
        if (isCurrentSwitchOpen) {
            binding.rbOff.isChecked = true
        } else {
            binding.rbOn.isChecked = true
        }
        binding.tvCountdownDes.text = if (!isCurrentSwitchOpen) getString(R.string.plug_timer_turn_on) else getString(R.string.plug_timer_turn_off)

        // After a stop, the reload must not restart the countdown from the device's cached dp
        // value.
        if (!isStopClick) {
            // Passing isInit as true makes a zero countdown show the setter instead of an empty
            // countdown view.
            initCountdown(statusObj[tuyaDpKey] as Int, true)
        }
    }

    internal fun initDevice(device: DeviceBean) {
        deviceBean = device
        // The listener is registered only once; later calls only replace deviceBean.
        if (iTuyaDevice != null) {
            return
        }
        iTuyaDevice = ThingHomeSdk.newDeviceInstance(device.devId)
        iTuyaDevice?.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String?, dpStr: String) {
                Log.i(TAG_, "dpStr:${dpStr}")
                parseDp(dpStr)
            }

            override fun onRemoved(devId: String?) {

            }

            override fun onStatusChanged(devId: String?, online: Boolean) {

            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

            }

            override fun onDevInfoUpdate(devId: String?) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // On the first resume mCountdown is still 0, so the setter shows until data arrives.
        if (mCountdown == 0) {
            initSetView()
        }
    }

    @Throws(JSONException::class)
    internal fun parseDp(dpStr: String) {
        val statusObj = JSONObject(dpStr)
        val switchKey = when (dpType) {
            "switch_usb" -> "3"
            "switch_1" -> "1"
            "switch_2" -> "2"
            else -> "1"
        }
        // The radio buttons change only when the switch dp is part of this payload.
        if (statusObj.has(switchKey)) {
            isCurrentSwitchOpen = statusObj[switchKey] as Boolean
            if (isCurrentSwitchOpen) {
                binding.rbOff.isChecked = true
            } else {
                binding.rbOn.isChecked = true
            }
        }
        // A payload with several ':' carries more than the countdown dp; ignore it here
        if (StringUtil.isNotEmpty(dpStr) && dpStr.contains(":") && dpStr.split(":").size > 2) {
            return
        }
        // A single-dp update counts as the device's reply, so the pending timeout and the loading
        // overlay end here.
        removeTimeOut()
        (requireActivity() as BaseActivity).stopLoading()
        if (statusObj.has(tuyaDpKey)) {
            initCountdown(statusObj[tuyaDpKey] as Int, false)
        }
    }

    /**
     * The ticker calls back into this method with mCountdown - 1. From 1, a tick gives 0 and shows
     * 00:00:00; the next tick gives -1, which disposes the ticker and resets mCountdown to 0.
     */
    private fun initCountdown(countdown: Int, isInit: Boolean) {
        mCountdown = countdown
        if (countdown < 0) {
            mCountdown = 0
            countdownDisposable?.dispose()
        }
        if (countdown > 0) {
            // A running ticker is reused, so a new dp value only resets mCountdown and ticking
            // continues from it.
            if (countdownDisposable == null || countdownDisposable!!.isDisposed) {
                countdownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        initCountdown(mCountdown - 1, false)
                    }
            }
            initCountdownView(countdown)
        } else if (!isStopClick && !isInit) {
            initCountdownView(countdown)
        } else {
            initSetView()
            if (isStopClick) {
                // This reloads the home data without the overlay, to reread the switch state after
                // a stop.
                initData(true)
            }
        }
    }

    internal fun initSetView() {
        binding.btnStop.visibility = View.GONE
        binding.btnStart.visibility = View.VISIBLE
        binding.clTimerSet.visibility = View.VISIBLE
        binding.llTimerCountdown.visibility = View.GONE
    }

    private fun initCountdownView(countdown: Int) {
        binding.btnStop.visibility = View.VISIBLE
        binding.btnStart.visibility = View.GONE
        binding.clTimerSet.visibility = View.GONE
        binding.llTimerCountdown.visibility = View.VISIBLE
        binding.tvCountdown.text = formatCountdownTime(countdown)
        // Only the first countdown view after a start runs this timer. It labels the stop button
        // with the seconds left and then finishes the activity, unless stop cancels it.
        if (isCountDownStart) {
            isCountDownStart = false
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(4000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.btnStop.text = getString(R.string.plug_timer_stop) + " (${millisUntilFinished / 1000}s)"
                }

                override fun onFinish() {
                    requireActivity().finish()
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * The listener is unregistered and both timers are disposed, so no callbacks reach the
     * destroyed fragment's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        iTuyaDevice?.unRegisterDevListener()
        iTuyaDevice?.onDestroy()
        countdownDisposable?.dispose()
        countDownTimer?.cancel()
        removeTimeOut()
    }

    /**
     * Example: 3725 gives 01:02:05, and 90000 gives 25:00:00 because hours do not wrap. Zero or a
     * negative value gives 00:00:00.
     */
    private fun formatCountdownTime(countdown: Int): String {
        var timeStr = "00:00:00"
        if (countdown > 0) {
            val hour = String.format("%02d", countdown / 60 / 60)
            val min = String.format("%02d", countdown % 3600 / 60)
            val sec = String.format("%02d", countdown % 60)
            timeStr = "$hour:$min:$sec"
        }
        return timeStr
    }

    /**
     * Indices 0 to 23 map to "00" to "23", so a wheel index equals its value.
     */
    private fun createHourArray(): ArrayList<String> {
        val hourArr: ArrayList<String> = ArrayList()
        for (i in 0 until 24) {
            val hour = String.format("%02d", i)
            hourArr.add(hour)
        }
        return hourArr
    }

    private fun createMinArray(): ArrayList<String> {
        val minArr: ArrayList<String> = ArrayList()
        for (i in 0 until 60) {
            val minute = String.format("%02d", i)
            minArr.add(minute)
        }
        return minArr
    }


}
