/*
 * Shows a power strip's control screen, with two outlets, a USB port and a total switch, and their
 * names, progress spinners, Wi-Fi level and online state. onResume reads the ids from the intent,
 * refreshes the title and icons, then hands iPlugViewCallback to PlugControllerUtils.initDevice.
 * The controller then pushes every state change back through that callback into the view binding.
 * onPause and onDestroy release the device with destroyDevice. Taps are forwarded to the
 * controller or open schedule, timer, name-edit and settings screens with the device id and the
 * homeId the callback reported.
 */
package com.dravafen.baby.main2.plug.option

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityPowerStripOptionBinding
import com.dravafen.baby.main2.plug.IPlugViewCallback
import com.dravafen.baby.main2.plug.PlugControllerUtils
import com.dravafen.baby.main2.plug.schedule.TimerAndScheduleActivity
import com.dravafen.baby.main2.plug.setting.EditTuyaDpNameActivity
import com.dravafen.baby.main2.plug.setting.PowerStripSettingActivity
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.popup.top.SimpleTopPopup
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.ViewUtils
import com.dravafen.baby.utils.platform.DarkModeUtils
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.calverex.smart.sdk.api.IThingDevice

class PowerStripOptionActivity02 : BaseActivity() {
    companion object {
        private const val TAG_ = "___PowerStrip"
        /**
         * Opens this screen; onResume reads the "client_id" and "id" keys back, so those keys must
         * match the ones read there.
         */
        fun start(context: Context, clientId: String?, id: String?, name: String?) {
            val intent = Intent(context, PowerStripOptionActivity02::class.java)
            intent.putExtra("client_id", clientId)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }


    private lateinit var binding: ActivityPowerStripOptionBinding;
    /**
     * Device id from the "client_id" extra, empty until onResume runs; it keys the controller, the
     * title lookup and every child screen opened from here.
     */
    private var tuyaId = ""
    /**
     * Id from the "id" extra, used only to find the child that owns this device.
     */
    private var senseId = ""

    private var mDevice: IThingDevice? = null
    /**
     * Stays 0 until the controller calls onInitTuyaHomeId, so a schedule or timer screen opened
     * before that receives 0.
     */
    private var homeId: Long = 0

    private var plugControllerUtils: PlugControllerUtils = PlugControllerUtils()
    /**
     * Every method writes straight into binding, so nothing may call it before onCreate inflates
     * the binding; initDevice runs only from onResume, which comes later.
     */
    private val iPlugViewCallback = object : IPlugViewCallback {
        override fun onSwitch1StatusChangeListener(status: Boolean) {
            if (status) {
                binding.ivSwitch1.setImageResource(R.mipmap.ic_plug_switch_on)
            } else {
                binding.ivSwitch1.setImageResource(R.mipmap.ic_plug_switch_off)
            }
        }

        override fun onSwitch2StatusChangeListener(status: Boolean) {
            if (status) {
                binding.ivSwitch2.setImageResource(R.mipmap.ic_plug_switch_on)
            } else {
                binding.ivSwitch2.setImageResource(R.mipmap.ic_plug_switch_off)
            }
        }

        override fun onSwitchUSBStatusChangeListener(status: Boolean) {
            if (status) {
                binding.ivSwitchUsb.setImageResource(R.mipmap.ic_plug_usb_on)
            } else {
                binding.ivSwitchUsb.setImageResource(R.mipmap.ic_plug_usb_off)
            }
        }

        override fun onSwitchTotalStatusChangeListener(status: Boolean) {
            if (status) {
                binding.ivSwitchTotal.setImageResource(R.mipmap.ic_plug_switch_total_on)
            } else {
                binding.ivSwitchTotal.setImageResource(R.mipmap.ic_plug_switch_total_off)
            }
        }

        override fun onSwitch1NameChangeListener(name: String?) {
            binding.tvSwitch1Name.text =name
        }

        override fun onSwitch2NameChangeListener(name: String?) {
            binding.tvSwitch2Name.text =name
        }

        override fun onSwitchUSBNameChangeListener(name: String?) {
            binding.tvSwitchUsbName.text =name
        }

        override fun onSwitch1ProgressListener(isShow: Boolean) {
            if (isShow){
                binding.progressBar1.visibility=View.VISIBLE
            }else{
                binding.progressBar1.visibility=View.GONE
            }
        }

        override fun onSwitch2ProgressListener(isShow: Boolean) {
            if (isShow){
                binding.progressBar2.visibility=View.VISIBLE
            }else{
                binding.progressBar2.visibility=View.GONE
            }
        }

        override fun onSwitchUsbProgressListener(isShow: Boolean) {
            if (isShow){
                binding.progressBarUsb.visibility=View.VISIBLE
            }else{
                binding.progressBarUsb.visibility=View.GONE
            }
        }

        override fun onSwitchTotalProgressListener(isShow: Boolean) {
            if (isShow){
                binding.progressBarTotal.visibility=View.VISIBLE
            }else{
                binding.progressBarTotal.visibility=View.GONE
            }
        }

        // The levels map from best to worst: ONE shows the high icon and FOUR shows the offline
        // icon.
        override fun onPlugWifiChangeListener(level: IPlugViewCallback.WIFI_LEVEL, signal: String) {
            when (level) {
                IPlugViewCallback.WIFI_LEVEL.ONE -> {
                    binding.ivWifi.setImageResource(R.mipmap.ic_new_wifi_high)
                }
                IPlugViewCallback.WIFI_LEVEL.TWO -> {
                    binding.ivWifi.setImageResource(R.mipmap.ic_new_wifi_normal)
                }
                IPlugViewCallback.WIFI_LEVEL.THREE -> {
                    binding.ivWifi.setImageResource(R.mipmap.ic_new_wifi_low)
                }
                IPlugViewCallback.WIFI_LEVEL.FOUR -> {
                    binding.ivWifi.setImageResource(R.mipmap.ic_new_wifi_offline)
                }
            }
        }

        // Builds the top-of-screen warning title from the currently selected child's nickname
        // combined with the device name; devId is not read here.
        override fun onShowWifiWeakDialog(devId: String?, name: String) {
            SimpleTopPopup(this@PowerStripOptionActivity02)
                .setDismissDelayTime(5)
                .setBaseInfo(
                    R.mipmap.ic_wifi_signal_low,
                    ResourceUtil.getInstance().formatObjectBelong(
                        ChildModel.getInstance().currentSelectChild?.nickname,
                        name
                    ),
                    getString(R.string.top_toast_wifi_signal_low)
                )
                .showPopupWindow()
        }

        // When offline, the four switch icons are dimmed to 0.4 alpha and the Wi-Fi icon is forced
        // to offline. When back online, the Wi-Fi icon keeps whatever the last level callback set.
        // The timer row's children are enabled only while online.
        override fun onDeviceStatusChanged(isOnline: Boolean) {
            if (isOnline) {
                binding.ivSwitchTotal.setAlpha(1F);
                binding.ivSwitch1.setAlpha(1F);
                binding.ivSwitch2.setAlpha(1F);
                binding.ivSwitchUsb.setAlpha(1F);
            } else {
                binding.ivWifi.setImageResource(R.mipmap.ic_new_wifi_offline)
                binding.ivSwitchTotal.setAlpha(0.4F);
                binding.ivSwitch1.setAlpha(0.4F);
                binding.ivSwitch2.setAlpha(0.4F);
                binding.ivSwitchUsb.setAlpha(0.4F);
            }
            ViewUtils.setChildViewEnable(binding.llTimer, isOnline)

        }

        // The qualified name writes the activity field rather than the parameter, so later
        // schedule and timer launches use this id.
        override fun onInitTuyaHomeId(homeId: Long) {
            this@PowerStripOptionActivity02.homeId = homeId
        }

        override fun onShowPlugName(name: String?) {
        }

    }

    /**
     * initView runs here while both ids are still empty; onResume runs it again once the extras
     * are read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPowerStripOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBack(true)
        initView()
        initListener()
    }

    /**
     * Registers iPlugViewCallback for the current device id; the two lambdas are no-ops and the
     * last argument is null.
     */
    private fun initDevice() {
        plugControllerUtils.initDevice(tuyaId,
            { },
            { },
            iPlugViewCallback,
            null)
    }

    /**
     * Extras are re-read and the device is re-initialised on every resume, which pairs with the
     * destroyDevice call in onPause.
     */
    override fun onResume() {
        super.onResume()
        tuyaId = intent.getStringExtra("client_id") ?: ""
        senseId = intent.getStringExtra("id") ?: ""
        // The title and icons are refreshed before the device connects, so the callbacks can
        // overwrite names and states afterwards.
        initView()

        initDevice()
    }

    override fun onPause() {
        super.onPause()
        // destroyDevice runs again in onDestroy, so it is called twice when the screen closes.
        plugControllerUtils.destroyDevice();
    }

    private fun initView() {
        binding.llTitle.imgvBack.visibility = View.VISIBLE
        binding.llTitle.imgvBack.setOnClickListener {
            finish()
        }

        // If a child owns this device, its bound power strips are scanned and the last one whose
        // client_id matches sets the title. An empty list or no match leaves the title unchanged.
        val currentSelectChild = ChildModel.getInstance().getChildByDeviceId(senseId)
        if (currentSelectChild != null) {
            DeviceModel.getInstance().getBoundPowerStripByChildId(currentSelectChild.id)
                .takeIf { it.isNotEmpty() }
                ?.forEach { deviceBean ->
                    if (deviceBean.client_id == tuyaId) {
                        title = deviceBean.name;
                    }
                }
        } else {
            // With no owning child, the stored device record supplies the title. If there is no
            // record, the early return also skips the edit-icon step below.
            val tuyaDevice = SPTuyaDevice.getTuyaDeviceByDevId(tuyaId) ?: return
            title = tuyaDevice.name;
        }
        // The edit icons get a different image in dark mode and in light mode.
        if (DarkModeUtils.isDarkMode(this)) {
            binding.ivEditName1.setImageResource(R.mipmap.ic_edit_gray_999)
            binding.ivEditName2.setImageResource(R.mipmap.ic_edit_gray_999)
            binding.ivEditNameUsb.setImageResource(R.mipmap.ic_edit_gray_999)
        } else {
            binding.ivEditName1.setImageResource(R.mipmap.ic_edit_gray)
            binding.ivEditName2.setImageResource(R.mipmap.ic_edit_gray)
            binding.ivEditNameUsb.setImageResource(R.mipmap.ic_edit_gray)
        }


    }

    private fun initListener() {
        binding.ivHelp.setOnClickListener {
            OpenUrlWithThirdComponent.start(
                activity, "https://support.example/hc/en-us/articles/power-strip-pairing-issue",
                resources.getString(R.string.power_strip_user_manual)
            );
        }

        binding.ivSetting.setOnClickListener {
            // If the settings screen returns 200 for both request and result codes,
            // onActivityResult closes this screen too.
            PowerStripSettingActivity.startForResult(this, tuyaId, senseId)
        }


        // Taps only ask the controller to toggle; the icons change when the controller reports the
        // new status through the callback.
        binding.ivSwitchTotal.setOnClickListener {
            plugControllerUtils.switchPlugTotal();
        }

        binding.ivSwitch1.setOnClickListener {
            plugControllerUtils.switchPlug1();
        }

        binding.ivSwitch2.setOnClickListener {
            plugControllerUtils.switchPlug2();
        }

        binding.ivSwitchUsb.setOnClickListener {
            plugControllerUtils.switchPlugUsb();

        }

        // Schedule rows pass 0 and timer rows pass 1, each with the outlet's code ("switch_1",
        // "switch_2" or "switch_usb") and the current homeId.
        binding.llSchedule1.setOnClickListener {
            TimerAndScheduleActivity.start(this, 0, tuyaId, "switch_1", homeId)
        }
        binding.llSchedule2.setOnClickListener {
            TimerAndScheduleActivity.start(this, 0, tuyaId, "switch_2", homeId)

        }
        binding.llScheduleUsb.setOnClickListener {
            TimerAndScheduleActivity.start(this, 0, tuyaId, "switch_usb", homeId)

        }
        binding.llTimer1.setOnClickListener {
            TimerAndScheduleActivity.start(this, 1, tuyaId, "switch_1", homeId)
        }
        binding.llTimer2.setOnClickListener {
            TimerAndScheduleActivity.start(this, 1, tuyaId, "switch_2", homeId)
        }
        binding.llTimerUsb.setOnClickListener {
            TimerAndScheduleActivity.start(this, 1, tuyaId, "switch_usb", homeId)
        }

        // Records the row in nameEditPosition, then opens the editor with the outlet number as a
        // string and the name currently shown, so the editor starts from the visible text.
        binding.ivEditName1.setOnClickListener {
            nameEditPosition = 1
            EditTuyaDpNameActivity.startActivityForResult(
                this,
                tuyaId, "1",
                binding.tvSwitch1Name.text.toString()
            )
        }

        binding.ivEditName2.setOnClickListener {
            nameEditPosition = 2
            EditTuyaDpNameActivity.startActivityForResult(
                this,
                tuyaId,
                "2",
                binding.tvSwitch2Name.text.toString()
            )
        }

        binding.ivEditNameUsb.setOnClickListener {
            nameEditPosition = 3
            EditTuyaDpNameActivity.startActivityForResult(
                this,
                tuyaId,
                "3",
                binding.tvSwitchUsbName.text.toString()
            )
        }

    }

    /**
     * 0 until an edit icon is tapped, then 1, 2 or 3 for switch 1, switch 2 or the USB port.
     */
    private var nameEditPosition = 0;
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The settings screen asks this screen to close as well
        if (requestCode == 200 && resultCode == 200) {
            finish()
        }
    }

    /**
     * Releases the device again in case onPause did not leave it released.
     */
    override fun onDestroy() {
        super.onDestroy()
        plugControllerUtils.destroyDevice()
    }

}
