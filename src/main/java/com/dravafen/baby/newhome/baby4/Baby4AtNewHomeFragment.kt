/*
 * Drives the home-screen card for one Baby4 device: it wires the shared base-fragment views to
 * this layout, handles taps that open settings, info, guides, help pages and history, and mirrors
 * live charge state into a charging panel and battery icon. Two live-data streams feed it:
 * per-client real-time data, whose charge flag becomes a view status passed through
 * changeViewStatus, and the running view model's status, which can queue a first-connect guide.
 * Only station-backed devices show a 24-hour breathing chart. For those, initHistoryList builds
 * 5-minute slots, and fetchBreathingHistoryData fills them on resume and on each connect attempt,
 * at most once per 2 seconds per child.
 */
package com.dravafen.baby.newhome.baby4

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.activity.DeviceInfoActivity
import com.dravafen.baby.activity.HistoryDiagramActivity
import com.dravafen.baby.api.SenseURLLinKHelper
import com.dravafen.baby.api.response.HistoryByDayDTO
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.databinding.FragmentBaby4AtNewHomeBinding
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.HistoryModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.baby.base.NewBaseBabyDeviceFragment
import com.dravafen.baby.newhome.baby4.model.BleBabyRunningViewModel
import com.dravafen.baby.newhome.baby4.model.StationBabyRunningViewModel
import com.dravafen.baby.newhome.devices.baseopt.bean.SenseDeviceViewStatus
import com.dravafen.baby.popup.PopupShowUtils
import com.dravafen.baby.popup.guide.AbsGuidePopup
import com.dravafen.baby.popup.guide.GuideModel
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.GuideUtilNew
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.thread.ThrottleUtil
import com.dravafen.baby.widget.baby.breath.BaseBabyBreathingView
import com.dravafen.baby.widget.baby.posture.BaseBabyPostureView
import com.dravafen.baby.widget.baby.temperature.BaseBabyTemperatureView
import com.dravafen.baby.widget.datachart.BaseDataPointEntry
import com.dravafen.net.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Baby4AtNewHomeFragment : NewBaseBabyDeviceFragment<FragmentBaby4AtNewHomeBinding>() {
    /**
     * Kept so the fully-charged and not-charged states can stop the animation started while
     * charging.
     */
    private var chargingAnimDrawable: AnimationDrawable? = null

    /**
     * Set only after a history fetch succeeds; chart taps open the history screen only while this
     * is true.
     */
    internal var hasHistoryDate = false

    /**
     * Chart slots, parallel to timeStampList: index i in both lists describes the same 5-minute
     * slot.
     */
    internal val mBreathingHistoryDataPointList: MutableList<BaseDataPointEntry> = mutableListOf()

    private val timeStampList = arrayListOf<String>()

    override fun initViewBinding(parent: ViewGroup?): FragmentBaby4AtNewHomeBinding =
        FragmentBaby4AtNewHomeBinding.inflate(layoutInflater, parent, false)

    override fun initCommonView() {
        sbSwitch = binding.sbSwitchBaby
        pbSwitchLoading = binding.pbSwitchLoading
        tvDeviceName = binding.tvBabyName
        ivBleSignal = binding.ivBleSignalBaby
        ivPower = binding.ivPowerBaby
        tvPower = binding.tvPowerBaby
        customPostureView = binding.hbvPosture as BaseBabyPostureView
        customBreathingView = binding.hbvBreathing as BaseBabyBreathingView
        customTemperatureView = binding.hbvTemperature as BaseBabyTemperatureView
        // Same argument key that newInstance writes, so each custom view is tagged with this
        // card's device id.
        customPostureView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        customBreathingView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        customTemperatureView?.devId = arguments?.getString("EXTRA_DEVICE_ID")
        ivBeepVoice = binding.ivBeepVoice
        viewBeepRemind = binding.viewBeepRemind
        clUnableConnect = binding.clUnableConnect
        ivQa = binding.ivQa
        // Only the station variant shows the chart; placeholder slots (all -1) are drawn at once,
        // before any history arrives.
        if (babyRunningViewModel is StationBabyRunningViewModel) {
            binding.groupChart.isVisible = true
            initHistoryList()
            binding.viewBreathingHistory.setData(mBreathingHistoryDataPointList)
        } else {
            binding.groupChart.isGone = true
            binding.tvUnableConnect.setCompoundDrawables(null, null, null, null)
        }
    }


    override fun initEvent() {
        super.initEvent()
        binding.ivSettingBaby.onClick {
            // Flag is raised before each navigation away from the home activity.
            NewHomeActivity.isToOtherActivity = true
            BabySettingActivity.start(
                requireContext(), deviceInfo?.devId!!
            )
        }

        binding.ivBaby.onClick {
            NewHomeActivity.isToOtherActivity = true
            DeviceInfoActivity.start(
                requireContext(), deviceInfo?.devId
            )
        }

        // BLE and non-BLE devices open the same signal-strength guide, each with its own guide
        // model number.
        binding.groupSignal.setOnClickListener {
            val isBle = deviceInfo?.isBle == true
            if (isBle) {
                PopupShowUtils.getInstance().show(
                    AbsGuidePopup.newInstance(
                        GuideModel(
                            deviceInfo?.devId,
                            60932, R.string.str_guide_signal_strength_title
                        )
                    )
                )
            } else {
                PopupShowUtils.getInstance().show(
                    AbsGuidePopup.newInstance(
                        GuideModel(
                            deviceInfo?.devId, 60933, R.string.str_guide_signal_strength_title
                        )
                    )
                )
            }
        }

        ivQa?.setOnClickListener {
            // Help URL depends on the connection type and firmware; a missing firmware version is
            // passed as an empty string.
            val webUrl = SenseURLLinKHelper.getInstance().getBabyConnectIssuesUrl(
                deviceInfo?.isBle == true, deviceInfo?.firmwareVersion ?: "", deviceInfo?.deviceSubType
            )
            OpenUrlWithThirdComponent.start(requireActivity(), webUrl, "")
        }
        binding.tvUnableConnect.setOnClickListener {
            // 无法连接状态，点击重新发起连接
            if (babyRunningViewModel is StationBabyRunningViewModel) {
                binding.clUnableConnect.isGone = true
                startConnect()
            }
        }

        binding.chartClick.setOnClickListener {
            // 跳转到数据统计
            if (hasHistoryDate) {
                HistoryDiagramActivity.start(
                    requireContext(),
                    ChildModel.getInstance().getChildByDeviceId(deviceInfo?.devId)?.id
                )
            }
        }

        binding.ivNoBrethingDataQa.setOnClickListener {
            // The cancel text is empty, so the dialog is shown with a confirm button only.
            iOSStyleRemindDialog(requireContext()) {}.setTitle(getString(R.string.historical_data)).setCancelText("")
                .setOkText(getString(R.string.confirm))
                .setContent(getString(R.string.baby4_no_history_breathing_data_remind)).showPopupWindow()
        }


        // deviceInfo must already be set when initEvent runs; its client id selects the shared
        // real-time data model for this device.
        val currentClientId = deviceInfo!!.clientId
        realTimeDataViewModel =
            DravafenGlobalViewModel.babyRealTimeDataViewModel(currentClientId)
        realTimeDataViewModel.babyRealTimeDataLiveData.observe(this) {
            if (it == null) return@observe
            it.charge_status?.also { chargeStatus ->
                val logStr = "实时数据,充电标识:$chargeStatus"
                Log.i(TAG, logStr)
                // Charge flag mapping: 1 or 2 means charging, 3 means fully charged, and any other
                // value, such as 0, means not charged.
                when (chargeStatus) {
                    1, 2 -> {
                        changeViewStatus(
                            SenseDeviceViewStatus.SHOW_CHARGING, ""
                        )
                    }
                    3 -> {
                        changeViewStatus(
                            SenseDeviceViewStatus.SHOW_CHARGED_FULLY, ""
                        )
                    }
                    else -> {
                        changeViewStatus(
                            SenseDeviceViewStatus.SHOW_NOT_CHARGED, ""
                        )
                    }
                }
            }
        }

        // Observed with this fragment as lifecycle owner, like the real-time stream above.
        babyRunningViewModel.viewStatusLiveData.observe(this) {
            when (it.viewStatus) {
                SenseDeviceViewStatus.UPDATE_LAST_ALARM_TIME -> {
                    updateLastAlarmTime()
                }
                SenseDeviceViewStatus.SHOW_FIRST_CONNECT_GUIDE -> {
                    val dialogQueue = DialogQueue.DialogQueueFactory.createDialogQueue(
                        requireActivity() as ComponentActivity
                    )
                    // The guide is queued only when the device bound to the currently selected
                    // child is this card's device, so other cards stay silent.
                    val currentDeviceId = DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(
                        ChildModel.getInstance().currentSelectChildId
                    )?.client_id
                    if (TextUtils.equals(currentDeviceId, deviceInfo?.clientId)) {
                        // The dialog queue runs this node later. Its end is reported either when
                        // the guide is dismissed or at once when the fragment is no longer
                        // attached, so the queue learns the node finished in both paths.
                        val node = DialogQueue.Node(
                            3, System.currentTimeMillis(), dialogQueue
                        ) { node ->
                            if (isAdded && activity != null) {
                                (activity as NewHomeActivity).showGuideView(
                                    (activity as NewHomeActivity).getBindingView(),
                                    deviceInfo?.devId ?: "",
                                    false,
                                    object : GuideUtilNew.OnGuideDismissCallback {
                                        override fun onGuideViewDismiss() {
                                            dialogQueue.getCallback(node.key).onEnd()
                                        }
                                    }
                                )
                            } else {
                                dialogQueue.getCallback(node.key).onEnd()
                            }
                        }
                        dialogQueue.addNode(node)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The base class handles the shared part of each status first; this override then adds the
     * charge panel and battery icon for the three charge states.
     */
    override fun changeViewStatus(viewStatus: SenseDeviceViewStatus, msg: String?) {
        super.changeViewStatus(viewStatus, msg)
        when (viewStatus) {
            SenseDeviceViewStatus.SHOW_CHARGING -> {
                Log.i(TAG, "界面状态变化 -> 显示充电中")
                binding.ivBeepVoice.isGone = true
                //充电状态
                binding.clViewStatusCharge.isVisible = true
                binding.tvStatusChargeRemind.text = getString(R.string.sock_device_is_charging)
                binding.ivStatusChargeRemind.setImageResource(R.drawable.charging_baby4_list)
                // The drawable is read back after setImageResource so the charging frame animation
                // can be started here and stopped by later states.
                chargingAnimDrawable = binding.ivStatusChargeRemind.drawable as AnimationDrawable
                chargingAnimDrawable?.start()
                // With no real-time value yet, the icon falls back to 100 percent; the final true
                // selects the charging form of the icon.
                binding.ivPowerBaby.setImageResource(
                    ResourceUtil.getInstance().getBatteryIconByLevel(
                        (realTimeDataViewModel.babyRealTimeDataLiveData.value?.percent
                            ?: 100).toLong(), deviceInfo?.status == 1, true
                    )
                )
            }

            SenseDeviceViewStatus.SHOW_CHARGED_FULLY -> {
                Log.i(TAG, "界面状态变化 -> 显示已充满")
                chargingAnimDrawable?.stop()
                binding.ivBeepVoice.isGone = true
                //充电状态
                binding.clViewStatusCharge.isVisible = true
                binding.tvStatusChargeRemind.text = getString(R.string.sock_fully_charged)
                binding.ivStatusChargeRemind.setImageResource(R.mipmap.ic_charging_full_baby4)
                // A full charge always shows the 100 percent icon, whatever the last reported
                // percent.
                binding.ivPowerBaby.setImageResource(
                    ResourceUtil.getInstance().getBatteryIconByLevel(
                        100, deviceInfo?.status == 1, true
                    )
                )
            }
            SenseDeviceViewStatus.SHOW_NOT_CHARGED -> {
                Log.i(TAG, "界面状态变化 -> 未充电")
                chargingAnimDrawable?.stop()
                binding.clViewStatusCharge.isGone = true
                // Same percent fallback as the charging state, but the final flag is false for the
                // non-charging icon.
                binding.ivPowerBaby.setImageResource(
                    ResourceUtil.getInstance().getBatteryIconByLevel(
                        (realTimeDataViewModel.babyRealTimeDataLiveData.value?.percent
                            ?: 100).toLong(), deviceInfo?.status == 1, false
                    )
                )
            }
            else -> {}
        }
    }


    private fun fetchBreathingHistoryData() {
        val baby4BLE = babyRunningViewModel is BleBabyRunningViewModel
        //非基站版本不更新首页呼吸历史数据
        if (baby4BLE) {
            Log.i(TAG, "非基站版Baby4,不更新首页呼吸历史数据")
            return
        }
        // The throttle key is per child, so repeated calls from onResume and startConnect within 2
        // seconds for the same child collapse into one fetch.
        val hashKey = ("fetch_breathing_data_" + deviceInfo?.childId).hashCode()
        if (!ThrottleUtil.throttleFirst(2000, hashKey)) {
            Log.i(TAG, "2s内已更新过首页 孩子id:" + deviceInfo?.childId + " 的呼吸历史数据, 本次不更新")
            return
        }
        Log.i(TAG, "开始更新首页呼吸历史数据")
        val currentTimeMillis = System.currentTimeMillis()
        //对齐到5分钟
        val currentEndTimeStamp = currentTimeMillis - (currentTimeMillis / 1000) % 300 * 1000
        HistoryModel.getInstance()
            .getBabyHistoryByTime(
                currentEndTimeStamp - 24 * 60 * 60 * 1000, currentEndTimeStamp, deviceInfo?.childId
            )
            .observeOn(Schedulers.io())
            .doOnNext {
                // The slots are rebuilt on the io thread and then filled by looking each
                // "yyyy-MM-dd HH:mm" label up in the breath map; slots with no entry keep -1.
                initHistoryList()
                for (timeStamp in timeStampList) {
                    val breathResult = it?.breath?.get(timeStamp) ?: -1F
                    mBreathingHistoryDataPointList[timeStampList.indexOf(timeStamp)].value = breathResult
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : UISafeBaseObserver<HistoryByDayDTO?, LifecycleOwner?>(this@Baby4AtNewHomeFragment) {
                // Runs on the main thread after the io step has filled the slots, so the chart
                // receives the completed list.
                override fun onSuccess(t: HistoryByDayDTO?) {
                    Log.i(
                        TAG,
                        "呼吸历史数据获取成功:" + t?.breath?.keys?.size
                    )
                    binding.viewBreathingHistory.setData(mBreathingHistoryDataPointList)
                    // 判断是否有历史数据
                    hasHistoryDate = false
                    for (dataPoint in mBreathingHistoryDataPointList) {
                        // A slot counts as real data only if its value is neither -1, the fill
                        // value, nor -255; if every slot holds one of these, the no-data text and
                        // its help icon are shown.
                        if (dataPoint.value != -1f && dataPoint.value != -255f) {
                            hasHistoryDate = true
                            break
                        }
                    }
                    if (hasHistoryDate) {
                        binding.tvNoBreathingHistory.isGone = true
                        binding.ivNoBrethingDataQa.isInvisible = true
                    } else {
                        binding.tvNoBreathingHistory.isVisible = true
                        binding.ivNoBrethingDataQa.isVisible = true
                    }
                }

                // On failure only a log is written; the chart and hasHistoryDate keep their
                // previous state.
                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "呼吸历史数据获取失败", e)
                }

            })
    }

    /**
     * 创建图表的点集合
     */
    private fun initHistoryList() {
        // The chart ends at the top of the hour after the current one. Example: at 14:37, adding
        // an hour gives 15:37, which truncates to 15:00.
        val childTimeMills = System.currentTimeMillis() + 60 * 60 * 1000
        // Both parallel lists are cleared together so their indexes stay aligned.
        mBreathingHistoryDataPointList.clear()
        timeStampList.clear()
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = childTimeMills
        startCalendar[Calendar.MINUTE] = 0
        startCalendar[Calendar.SECOND] = 0
        startCalendar[Calendar.MILLISECOND] = 0
        val xEndValue = startCalendar.timeInMillis
        //5分钟一条数据最小颗粒5分钟
        val perUnit = 5 * 60 * 1000

        // The pattern matches the breath map keys, formatted in the device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
        // Counts from 288 down to 0, giving 289 slots 5 minutes apart, from exactly 24 hours
        // before the end time up to the end time.
        for (dataPointCount in 288 downTo 0) {
            val xTime = xEndValue - dataPointCount * perUnit
            val xDateStr = sdf.format(Date(xTime))
            val dataPoint = BaseDataPointEntry(-1f, xDateStr)
            // The label ends in "00" only at minute 00, so an x-axis label is drawn once per hour.
            val xLabel = xDateStr.endsWith("00")
            dataPoint.isXLabelDrawOnChart = xLabel
            mBreathingHistoryDataPointList.add(dataPoint)
            timeStampList.add(xDateStr)
        }
    }

    //发起连接时获取一次历史数据
    override fun startConnect() {
        super.startConnect()
        // Each connect attempt also refreshes the chart; the BLE variant and the 2-second throttle
        // make this a no-op in some cases.
        fetchBreathingHistoryData()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the card refreshes the breathing history too.
        fetchBreathingHistoryData()
    }


    companion object {

        /**
         * The child id and device id travel as fragment arguments; initCommonView reads
         * "EXTRA_DEVICE_ID" back to tag the custom views.
         */
        fun newInstance(childId: String?, deviceId: String?): Baby4AtNewHomeFragment {
            val args = Bundle()
            args.putString("EXTRA_CHILD_ID", childId)
            args.putString("EXTRA_DEVICE_ID", deviceId)
            val fragment = Baby4AtNewHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
