/*
 * Shows the smoke alarm card on the new home screen for one child, with its alarm state, online
 * state and battery level, plus buttons for the device settings page and a help page. The child id
 * comes in through the fragment arguments and is resolved to a nickname in initSyncData. Each
 * onResume looks up the child's cached smoke device and either starts the controller with the view
 * callback or tears it down. onDestroy also tears it down. Controller events then reach the UI
 * only through iSmokeViewCallback, which rewrites the status, power and visibility views.
 */
package com.dravafen.baby.newhome.smoke

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravafen.baby.R
import com.dravafen.baby.activity.devicesetting.SenseSmokeSettingActivity
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.layout.databinding.FragmentSmokeAtNewHomeBinding
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.str.StringUtil

class SmokeAtNewHomeFragment : BaseFragment<FragmentSmokeAtNewHomeBinding>() {

    companion object {
        const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
        /**
         * Stores the possibly null child id under EXTRA_CHILD_ID, which is where initSyncData
         * reads it back.
         */
        fun newInstance(childId: String?): SmokeAtNewHomeFragment {
            val args = Bundle().apply {
                putString(EXTRA_CHILD_ID, childId)
            }
            return SmokeAtNewHomeFragment().apply {
                arguments = args
            }
        }
    }

    private var smokeControllerUtils: SmokeControllerUtils? = null
    /**
     * Starts as an empty string but becomes null when the arguments hold no id; reInitSmokeDevice
     * treats both cases the same through StringUtil.isEmpty.
     */
    private var childId: String? = ""
    private var childName: String? = ""
    private var devId = ""
    /**
     * Holds the devId of the cached smoke device, while devId holds the id that DeviceModel maps
     * to it; both are empty until reInitSmokeDevice finds a device.
     */
    private var clientId = ""
    private var deviceName = ""
    private var tuyaHomeId = -1L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmokeAtNewHomeBinding.inflate(inflater, container, false)
        // initSyncData builds a new controller again, so whichever of the two runs last owns the
        // instance that onResume and onDestroy use.
        smokeControllerUtils = SmokeControllerUtils()

        // UI
        initView()

        // listener
        initListener()

        return binding.root
    }

    override fun initSyncData() {
        childId = arguments?.getString(EXTRA_CHILD_ID)

        val child = ChildModel.getInstance().getChildByChildId(childId)
        childName = child?.nickname

        smokeControllerUtils = SmokeControllerUtils()
    }

    override fun initAsyncData() {

    }

    override fun initView() {

    }

    /**
     * initListener also runs from onCreateView; setOnClickListener replaces the earlier listener,
     * so each view still ends up with one handler.
     */
    override fun initEvent() {
        super.initEvent()

        // Listener
        initListener()
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentSmokeAtNewHomeBinding {
        return FragmentSmokeAtNewHomeBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * 设置点击监听事件
     */
    private fun initListener() {
        binding.ivSettingSmoke.setOnClickListener {
            SenseSmokeSettingActivity.start(requireContext(), clientId, devId, "0", deviceName)
        }

        binding.ivQuestionSmoke.setOnClickListener {
            val title = resources.getString(R.string.help_smoke)
            OpenUrlWithThirdComponent.start(activity, "https://support.example/hc/en-us/articles/smoke-manual", title)
        }

        // Forwards to the settings button, so tapping the device image opens the same settings
        // page with the same ids.
        binding.ivSmoke.setOnClickListener { binding.ivSettingSmoke.performClick() }
        binding.ivQuestion.setOnClickListener {
            // Only this help button marks the navigation with isToOtherActivity = true before
            // opening the page.
            NewHomeActivity.isToOtherActivity = true
            OpenUrlWithThirdComponent.start(activity, "https://support.example/hc/en-us/articles/smoke-manual", "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a device added or removed while the user was away is picked up
        // when they return.
        reInitSmokeDevice()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroySmokeDevice()
    }

    /**
     * 重新初始化烟雾报警器设备
     */
    fun reInitSmokeDevice() {
        // The child-id check is also done here so the non-null assertion runs only on a non-empty
        // id.
        val tuyaDeviceBean = if (StringUtil.isEmpty(childId)) null else smokeControllerUtils?.getTuyaSmokeInCacheByChild(childId!!)
        Log.i(TAG, "plug 所在Fragment 已经 onResume 可以初始化烟雾报警器")

        // With no child id or no cached device, the controller is destroyed, so no earlier device
        // keeps sending callbacks into this card.
        if (StringUtil.isEmpty(childId) || tuyaDeviceBean == null) {
            Log.i(TAG, "该孩子 $childName 没有烟雾报警器，显示卡片页面 childId:${childId}")
            smokeControllerUtils?.destroyDevice()
        } else {
            clientId = tuyaDeviceBean.devId
            // Resolves to an empty string when DeviceModel has no matching device; the settings
            // page and the battery lookup then receive that empty id.
            devId = getDevIdByClientId(clientId)
            deviceName = tuyaDeviceBean.name
            Log.i(TAG, "该孩子 $childName 有烟雾报警器，执行初始化烟雾报警器操作 childId:${childId}")
            smokeControllerUtils?.initDevice(
                idInTuya = clientId,
                childName = childName, {}, {}, iSmokeViewCallback
            )
        }
    }

    /**
     * 根据 clientId 获取设备 id
     */
    private fun getDevIdByClientId(clientId: String): String {
        return DeviceModel.getInstance().getDeviceByClientId(clientId)?.id ?: ""
    }

    /**
     * 销毁烟雾报警器设备
     */
    private fun destroySmokeDevice() {
        smokeControllerUtils?.destroyDevice()
    }

    /**
     * Every handler writes to binding, so the controller must only call these while the view
     * exists; onDestroy stops the controller.
     */
    private val iSmokeViewCallback: ISmokeViewCallback = object : ISmokeViewCallback {
        override fun onSmokeAlarm() {
            binding.ivSmokeStatus.setImageResource(R.mipmap.ic_smoke_alert)
            binding.tvSmokeStatus.text = getString(R.string.smoke_alarm_alert)
        }

        override fun onSmokeNormal() {
            binding.ivSmokeStatus.setImageResource(R.mipmap.ic_smoke_on)
            binding.tvSmokeStatus.text = getString(R.string.normal)
        }

        // Offline replaces the status text with "--" and hides the power text; the battery icon
        // then stays on its offline image until a battery level arrives.
        override fun onDeviceStatusChanged(isOnline: Boolean) {
            if (!isOnline) {
                binding.ivSmokeStatus.setImageResource(R.mipmap.ic_alert_smoke_offline)
                binding.tvOfflineSmoke.visibility = View.INVISIBLE
                binding.groupOtherInfo.visibility = View.INVISIBLE
                binding.tvSmokeStatus.text = "--"
                binding.ivQuestion.visibility = View.GONE
                binding.tvPowerValue.visibility = View.GONE
                binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline)
            } else {
                binding.tvOfflineSmoke.visibility = View.INVISIBLE
                binding.groupOtherInfo.visibility = View.VISIBLE
                binding.ivSmokeStatus.setImageResource(R.mipmap.ic_smoke_on)
                binding.tvSmokeStatus.text = getString(R.string.normal)
                // The online branch sets no battery text itself and passes the cached level
                // through onBatteryLevel, so both paths show the same icon and label.
                binding.ivQuestion.visibility = View.GONE
                // 从缓存的涂鸦设备中读取电量
                SPTuyaDevice.getTuyaDeviceByDevId(devId)?.let {
                    onBatteryLevel(it.batteryLevel)
                }
            }
        }

        // A null or empty level hides the value text and shows the offline battery icon, just like
        // the offline state.
        override fun onBatteryLevel(batteryLevel: String?) {
            if (batteryLevel.isNullOrEmpty()) {
                binding.tvPowerValue.visibility = View.GONE
                binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline)
            } else {
                binding.tvPowerValue.visibility = View.VISIBLE
                // Only the exact strings "high" and "low" are matched; any other non-empty value,
                // such as "middle", falls through to the half battery icon and the medium label.
                when (batteryLevel) {
                    "high" -> {
                        binding.ivPower.setImageResource(R.mipmap.ic_new_battery_100)
                        binding.tvPowerValue.text = getString(R.string.high)

                    }
                    "low" -> {
                        binding.ivPower.setImageResource(R.mipmap.ic_new_battery_10)
                        binding.tvPowerValue.text = getString(R.string.low)

                    }
                    else -> {
                        binding.ivPower.setImageResource(R.mipmap.ic_new_battery_50)
                        binding.tvPowerValue.text = getString(R.string.medium)
                    }
                }

            }
        }

    }

}
