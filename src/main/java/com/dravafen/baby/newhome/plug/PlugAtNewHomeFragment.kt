/*
 * Shows one power strip on the home screen: two outlets, a USB port, a master switch, the Wi‑Fi
 * signal, and a timer or schedule label for each outlet. The arguments give a child id and a
 * device id, and initSyncData turns them into the client id that every lookup uses. On each resume
 * the fragment refreshes the name and share state, requests schedules, and starts the device
 * through PlugControllerUtils with two callback objects. Those callbacks redraw the views and keep
 * per-switch state that later taps read. On pause the device is destroyed, so it only runs while
 * the fragment is resumed.
 */
package com.dravafen.baby.newhome.plug

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.layout.databinding.FragmentPlugAtNewHomeBinding
import com.dravafen.baby.main2.plug.IPlugViewCallback
import com.dravafen.baby.main2.plug.PlugControllerUtils
import com.dravafen.baby.main2.plug.option.PowerStripOptionActivity02
import com.dravafen.baby.main2.plug.schedule.TimerAndScheduleActivity
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.popup.top.SimpleTopPopup
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.utils.str.StringUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlugAtNewHomeFragment : BaseFragment<FragmentPlugAtNewHomeBinding>() {

    /**
     * Comes from the EXTRA_CHILD_ID argument or from setChildId, and may be null. reInitPlugDevice
     * starts the device only when this is non-empty.
     */
    private var childId: String? = ""
    private var childName: String? = ""
    /**
     * Device id from the arguments, used for the cache lookup, the schedule request and the option
     * screen.
     */
    private var deviceIdInDravaFen: String? = null
    private var tuyaDevId : String? = null
    /**
     * Stays -1 until onInitTuyaHomeId reports a home. A timer tap before that passes -1 to
     * TimerAndScheduleActivity.
     */
    private var tuyaHomeId: Long = -1L

    /**
     * 0=显示定时，1=显示倒计时
     */
    private var switch1TimerStatus = 1
    /**
     * Uses the same 0/1 encoding as switch1TimerStatus, for the second outlet. It starts at 1, so
     * a tap before any timer callback passes 1.
     */
    private var switch2TimerStatus = 1
    /**
     * Same encoding for the USB port. Its value is passed as the second argument when the USB
     * timer row is tapped.
     */
    private var switchUsbTimerStatus = 1
    /**
     * Empty until reInitPlugDevice copies the cached plug bean's name. Both routes to
     * PowerStripOptionActivity02 pass it.
     */
    private var deviceName: String = ""
    /**
     * One controller per fragment instance. It is started with initDevice on resume and stopped
     * with destroyDevice on pause or when no plug is found.
     */
    private var plugControllerUtils = PlugControllerUtils()
    /**
     * Holds the last countdown text for outlet 1, including the text passed when the countdown
     * reaches zero. An empty string means no countdown is known.
     */
    private var switch1TimerDes:String = ""
    private var switch2TimerDes:String = ""
    private var switchUsbTimerDes:String = ""
    /**
     * Holds the last schedule text for outlet 1 from onSwitch1LatestSchedule. Empty means there is
     * no schedule to show.
     */
    private var switch1LatestScheduleDes:String = ""
    private var switch2LatestScheduleDes:String = ""
    private var switchUsbLatestScheduleDes:String = ""
    /**
     * Computed once when the fragment is constructed, as "MM-dd " with a trailing space and
     * Locale.ROOT digits. Every label strips this prefix, so entries dated today show only the
     * rest of their text.
     */
    private val currentDate = SimpleDateFormat("MM-dd ", Locale.ROOT).format(Date())
    /**
     * Set from the cached device in initPlugInfo. When true, the settings icon is hidden and
     * jump2PluginInfo does nothing.
     */
    private var isShare = false
    companion object {

        const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"
        const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"


        /**
         * Both ids may be null. They go into the arguments bundle, which initSyncData reads back.
         */
        fun newInstance(childId: String?, deviceId: String?): PlugAtNewHomeFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_CHILD_ID, childId)
            bundle.putString(EXTRA_DEVICE_ID, deviceId)
            val fragment = PlugAtNewHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Runs before any view work. childName is null when ChildModel finds no child for the id. The
     * client id is read from the cached device record.
     */
    override fun initSyncData() {
        childId = arguments?.getString(EXTRA_CHILD_ID)
        deviceIdInDravaFen = arguments?.getString(EXTRA_DEVICE_ID)
        val childByChildId = ChildModel.getInstance().getChildByChildId(childId)
        childName = childByChildId?.nickname
        // tuyaDevId is the client_id of the cached record for deviceIdInDravaFen. Every lookup and
        // navigation below keys on it.
        tuyaDevId = DeviceModel.getInstance().getDeviceByIdInCache(deviceIdInDravaFen).client_id
    }

    override fun initViewBinding(parent: ViewGroup): FragmentPlugAtNewHomeBinding {
        return FragmentPlugAtNewHomeBinding.inflate(layoutInflater, parent, false)
    }

    override fun initAsyncData() {
    }

    /**
     * Hooks up every click listener once, after the base class's own event setup.
     */
    override fun initEvent() {
        super.initEvent()
        initListener()
    }

    /**
     * Fills in the name and share state as soon as the view exists. onResume repeats this so
     * changes made on other screens show up.
     */
    override fun initView() {
        initPlugInfo()
    }

    /**
     * Every tap that opens another screen sets NewHomeActivity.isToOtherActivity to true before
     * starting it. The outlet and USB icons instead toggle the device through the controller while
     * the master switch is enabled.
     */
    protected fun initListener() {
        binding.llPlugInfo.setOnClickListener {
            NewHomeActivity.isToOtherActivity = true
            // This row opens the option screen without checking isShare, unlike jump2PluginInfo.
            PowerStripOptionActivity02.start(requireContext(), tuyaDevId, deviceIdInDravaFen, deviceName)
        }

        binding.llSwitchUsbTimer.setOnClickListener {
            NewHomeActivity.isToOtherActivity = true
            // The channel key and the current status choose what the timer screen opens with. The
            // status is whatever the last timer callback set, 0 for schedule or 1 for countdown.
            TimerAndScheduleActivity.start(requireContext(), switchUsbTimerStatus, tuyaDevId, "switch_usb", tuyaHomeId)
        }

        binding.llSwitch1Timer.setOnClickListener {
            NewHomeActivity.isToOtherActivity = true
            TimerAndScheduleActivity.start(requireContext(), switch1TimerStatus, tuyaDevId, "switch_1", tuyaHomeId)

        }

        binding.llSwitch2Timer.setOnClickListener {
            NewHomeActivity.isToOtherActivity = true
            TimerAndScheduleActivity.start(requireContext(), switch2TimerStatus, tuyaDevId, "switch_2", tuyaHomeId)
        }

        // sbSwitchPlug.isEnabled is set only in onDeviceStatusChanged, so it doubles as the online
        // flag for these three taps.
        binding.ivSwitchUsb.setOnClickListener {
            //总开关不可用（设备离线）时跳转到设置页
            if (binding.sbSwitchPlug.isEnabled){
                plugControllerUtils.switchPlugUsb()
            }else{
                jump2PluginInfo()
            }
        }

        binding.ivSwitch1.setOnClickListener {
            if (binding.sbSwitchPlug.isEnabled){
                plugControllerUtils.switchPlug1()
            }else{
                jump2PluginInfo()
            }
        }

        binding.ivSwitch2.setOnClickListener {
            if (binding.sbSwitchPlug.isEnabled){
                plugControllerUtils.switchPlug2()
            }else{
                jump2PluginInfo()
            }
        }

        // The checked value is ignored. switchPlugTotal decides the new state, and
        // onSwitchTotalStatusChangeListener writes the result back to the switch.
        binding.sbSwitchPlug.setOnCheckedChangeListener { btn, isChecked ->
            plugControllerUtils.switchPlugTotal()
        }

        binding.ivSettingPlug.setOnClickListener {
            jump2PluginInfo()
        }

        // Reuses the settings icon's handler, so the same isShare check applies.
        binding.ivPlug.setOnClickListener {
            binding.ivSettingPlug.performClick()
        }

        binding.ivQuestionPlug.setOnClickListener {
            // The manual's title comes from string resources, while the pairing-help icon below
            // passes an empty title.
            val url = AppContext.getAppContext().getString(R.string.power_strip_user_manual)
            NewHomeActivity.isToOtherActivity = true
            OpenUrlWithThirdComponent.start(
                activity,
                "https://support.example/articles/smart-power-strip-user-manual",
                url
            )
        }

        binding.ivQuestion.setOnClickListener {
            NewHomeActivity.isToOtherActivity = true
            OpenUrlWithThirdComponent.start(
                activity,
                "https://support.example/articles/smart-power-strip-pairing-issue",
                ""
            )
        }
    }

    /**
     * Shared by the settings icon, the plug image and the outlet icons when the device is offline.
     * For a shared device nothing happens.
     */
    private fun jump2PluginInfo(){
        if (!isShare){
            NewHomeActivity.isToOtherActivity = true
            PowerStripOptionActivity02.start(requireContext(), tuyaDevId, deviceIdInDravaFen, deviceName)
        }
    }

    /**
     * The order matters: the name and share state are refreshed first, then schedules are
     * requested, then the device is started. Because onPause destroys the device, it must be
     * started again on every resume.
     */
    override fun onResume() {
        super.onResume()
        initPlugInfo()

        //在新的首页，每次都拉一次
        plugControllerUtils.getDeviceSchedules(deviceIdInDravaFen)

        reInitPlugDevice()
    }

    /**
     * Stops device updates while the fragment is not in the foreground. Callbacks that write to
     * binding should not arrive after this.
     */
    override fun onPause() {
        super.onPause()
        destroyPlugDevice()
    }

    /**
     * For each switch this decides whether its label shows the countdown or the latest schedule,
     * storing the choice as status 0 (schedule icon and text) or 1 (timer icon and text).
     * Countdown and schedule callbacks arrive separately, so each one saves its own text and then
     * compares it with the other's last value. The three switches use identical logic.
     */
    private val iPlugTimerViewCallback = object : IPlugViewCallback.ITimerViewCallback{
        // Saves formatDes first, so a later schedule callback compares against it even when
        // countdown is 0.
        override fun onSwitch1Countdown(countdown: Int, formatDes: String) {
            switch1TimerDes = formatDes
            if (countdown==0){//倒计时结束，要判断下该取最新上次定时，还是取倒计时
                if (switch1LatestScheduleDes.isNullOrEmpty()){//没有上次执行定时
                    binding.tvSwitch1Timer.visibility = View.GONE
                }else{//最新上次执行定时显示出来
                    switch1TimerStatus = 0
                    //最新有一个定时
                    binding.ivSchedule1.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitch1Timer.text =  switch1LatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitch1Timer.visibility = View.VISIBLE
                }
            }else{
                // The comparison is lexicographic String.compareTo, not a time comparison. For
                // example, "08:15" < "09:00" because '8' < '9', so the countdown "08:15" wins over
                // the schedule "09:00". If the two strings are equal, this branch shows the
                // schedule.
                if ((switch1LatestScheduleDes.isNullOrEmpty())||(switch1TimerDes<switch1LatestScheduleDes)){
                    switch1TimerStatus = 1
                    binding.ivSchedule1.setImageResource(R.mipmap.ic_plug_timer_off)
                    binding.tvSwitch1Timer.text = switch1TimerDes.replace(currentDate, "")
                    binding.tvSwitch1Timer.visibility = View.VISIBLE
                }else{
                    switch1TimerStatus = 0
                    binding.ivSchedule1.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitch1Timer.text =  switch1LatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitch1Timer.visibility = View.VISIBLE
                }
            }
        }

        // Same decision as onSwitch1Countdown, using outlet 2's fields and views.
        override fun onSwitch2Countdown(countdown: Int, formatDes: String) {
            switch2TimerDes = formatDes
            if (countdown==0){//倒计时结束，要判断下该取最新上次定时，还是取倒计时
                if (switch2LatestScheduleDes.isNullOrEmpty()){//没有上次执行定时
                    binding.tvSwitch2Timer.visibility = View.GONE
                }else{//最新上次执行定时显示出来
                    switch2TimerStatus = 0
                    //最新有一个定时
                    binding.ivSchedule2.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitch2Timer.text =  switch2LatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitch2Timer.visibility = View.VISIBLE
                }
            }else{
                if ((switch2LatestScheduleDes.isNullOrEmpty())||(switch2TimerDes<switch2LatestScheduleDes)){
                    switch2TimerStatus = 1
                    binding.ivSchedule2.setImageResource(R.mipmap.ic_plug_timer_off)
                    binding.tvSwitch2Timer.text = switch2TimerDes.replace(currentDate, "")
                    binding.tvSwitch2Timer.visibility = View.VISIBLE
                }else{
                    switch2TimerStatus = 0
                    binding.ivSchedule2.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitch2Timer.text =  switch2LatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitch2Timer.visibility = View.VISIBLE
                }
            }
        }

        // Same decision for the USB port, using its own text, status and icon views.
        override fun onSwitchUsbCountdown(countdown: Int, formatDes: String) {
            switchUsbTimerDes = formatDes
            if (countdown==0){//倒计时结束，要判断下该取最新上次定时，还是取倒计时
                if (switchUsbLatestScheduleDes.isNullOrEmpty()){//没有上次执行定时
                    binding.tvSwitchUsbTimer.visibility = View.GONE
                }else{//最新上次执行定时显示出来
                    switchUsbTimerStatus = 0
                    //最新有一个定时
                    binding.ivScheduleUsb.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitchUsbTimer.text =  switchUsbLatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitchUsbTimer.visibility = View.VISIBLE
                }
            }else{
                if ((switchUsbLatestScheduleDes.isNullOrEmpty())||(switchUsbTimerDes<switchUsbLatestScheduleDes)){
                    switchUsbTimerStatus = 1
                    binding.ivScheduleUsb.setImageResource(R.mipmap.ic_plug_timer_off)
                    binding.tvSwitchUsbTimer.text = switchUsbTimerDes.replace(currentDate, "")
                    binding.tvSwitchUsbTimer.visibility = View.VISIBLE
                }else{
                    switchUsbTimerStatus = 0
                    binding.ivScheduleUsb.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitchUsbTimer.text =  switchUsbLatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitchUsbTimer.visibility = View.VISIBLE
                }
            }
        }

        // Mirrors the countdown callback from the schedule side. It saves the new schedule text,
        // then shows the countdown or the schedule for outlet 1, or hides the label when both are
        // empty.
        override fun onSwitch1LatestSchedule( formatDes: String) {
            switch1LatestScheduleDes = formatDes
            if (switch1LatestScheduleDes.isNullOrEmpty()){//没有上次执行定时
                if (switch1TimerDes.isNullOrEmpty()){
                    binding.tvSwitch1Timer.visibility = View.GONE
                }else{
                    //倒计时没结束，该显示倒计时的时候，不能改
                    switch1TimerStatus = 1
                    binding.ivSchedule1.setImageResource(R.mipmap.ic_plug_timer_off)

                    binding.tvSwitch1Timer.text = switch1TimerDes.replace(currentDate, "")
                    binding.tvSwitch1Timer.visibility = View.VISIBLE
                }
            }else{
                // When both texts are equal, this callback shows the countdown, while the
                // countdown callback shows the schedule. So on a tie the label depends on which
                // callback arrived last.
                if (switch1TimerDes.isNullOrEmpty()||(switch1LatestScheduleDes<switch1TimerDes)){//最新上次执行定时显示出来
                    switch1TimerStatus = 0
                    //最新有一个定时
                    binding.ivSchedule1.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitch1Timer.text =  switch1LatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitch1Timer.visibility = View.VISIBLE
                }else{
                    switch1TimerStatus = 1
                    //倒计时没结束，该显示倒计时的时候，不能改
                    binding.ivSchedule1.setImageResource(R.mipmap.ic_plug_timer_off)

                    binding.tvSwitch1Timer.text = switch1TimerDes.replace(currentDate, "")
                    binding.tvSwitch1Timer.visibility = View.VISIBLE
                }
            }
        }

        // Same decision for outlet 2.
        override fun onSwitch2LatestSchedule( formatDes: String) {
            switch2LatestScheduleDes = formatDes
            if (switch2LatestScheduleDes.isNullOrEmpty()){//没有上次执行定时
                if (switch2TimerDes.isNullOrEmpty()){
                    binding.tvSwitch2Timer.visibility = View.GONE
                }else{
                    //倒计时没结束，该显示倒计时的时候，不能改
                    switch2TimerStatus = 1
                    binding.ivSchedule2.setImageResource(R.mipmap.ic_plug_timer_off)

                    binding.tvSwitch2Timer.text = switch2TimerDes.replace(currentDate, "")
                    binding.tvSwitch2Timer.visibility = View.VISIBLE
                }
            }else{
                if (switch2TimerDes.isNullOrEmpty() || (switch2LatestScheduleDes<switch2TimerDes)){//最新上次执行定时显示出来
                    switch2TimerStatus = 0
                    //最新有一个定时
                    binding.ivSchedule2.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitch2Timer.text =  switch2LatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitch2Timer.visibility = View.VISIBLE
                }else{
                    //倒计时没结束，该显示倒计时的时候，不能改
                    switch2TimerStatus = 1
                    binding.ivSchedule2.setImageResource(R.mipmap.ic_plug_timer_off)

                    binding.tvSwitch2Timer.text = switch2TimerDes.replace(currentDate, "")
                    binding.tvSwitch2Timer.visibility = View.VISIBLE
                }
            }
        }

        // Same decision for the USB port.
        override fun onSwitchUsbLatestSchedule(formatDes: String) {
            switchUsbLatestScheduleDes = formatDes
            if (switchUsbLatestScheduleDes.isNullOrEmpty()){//没有上次执行定时
                if (switchUsbTimerDes.isNullOrEmpty()){
                    binding.tvSwitchUsbTimer.visibility = View.GONE
                }else{
                    //倒计时没结束，该显示倒计时的时候，不能改
                    switchUsbTimerStatus = 1
                    binding.ivScheduleUsb.setImageResource(R.mipmap.ic_plug_timer_off)

                    binding.tvSwitchUsbTimer.text = switchUsbTimerDes.replace(currentDate, "")
                    binding.tvSwitchUsbTimer.visibility = View.VISIBLE
                }
            }else{
                if (switchUsbTimerDes.isNullOrEmpty() || (switchUsbLatestScheduleDes<switchUsbTimerDes)){//最新上次执行定时显示出来
                    //最新有一个定时
                    switchUsbTimerStatus = 0
                    binding.ivScheduleUsb.setImageResource(R.mipmap.ic_plug_schedule_off)
                    binding.tvSwitchUsbTimer.text =  switchUsbLatestScheduleDes.replace(currentDate, "")
                    binding.tvSwitchUsbTimer.visibility = View.VISIBLE
                }else{
                    //倒计时没结束，该显示倒计时的时候，不能改
                    switchUsbTimerStatus = 1
                    binding.ivScheduleUsb.setImageResource(R.mipmap.ic_plug_timer_off)

                    binding.tvSwitchUsbTimer.text = switchUsbTimerDes.replace(currentDate, "")
                    binding.tvSwitchUsbTimer.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Maps device state reported by the controller onto this card's views: switch images, names,
     * loading spinners, Wi‑Fi, online state and the home id.
     */
    private val iPlugViewCallback = object : IPlugViewCallback{

        override fun onShowPlugName(name: String?) {
            //首页暂时不显示
        }

        override fun onSwitch1StatusChangeListener(isOpen: Boolean) {
            if (isOpen){
                binding.ivSwitch1.setImageResource(R.mipmap.ic_plug_switch_on_at_new_home)
            }else{
                binding.ivSwitch1.setImageResource(R.mipmap.ic_plug_switch_off_at_new_home)
            }
        }

        override fun onSwitch2StatusChangeListener(isOpen: Boolean) {
            if (isOpen){
                binding.ivSwitch2.setImageResource(R.mipmap.ic_plug_switch_on_at_new_home)
            }else{
                binding.ivSwitch2.setImageResource(R.mipmap.ic_plug_switch_off_at_new_home)
            }
        }

        override fun onSwitchUSBStatusChangeListener(isOpen: Boolean) {
            if (isOpen){
                binding.ivSwitchUsb.setImageResource(R.mipmap.ic_plug_usb_on_at_new_home)
            }else{
                binding.ivSwitchUsb.setImageResource(R.mipmap.ic_plug_usb_off_at_new_home)
            }
        }

        // Only updates the switch's displayed state.
        override fun onSwitchTotalStatusChangeListener(isOpen: Boolean) {
            binding.sbSwitchPlug.setChecked(isOpen,false)
        }

        override fun onSwitch1NameChangeListener(name: String?) {
            binding.tvSwitch1Name.text = name
        }

        override fun onSwitch2NameChangeListener(name: String?) {
            binding.tvSwitch2Name.text = name
        }

        override fun onSwitchUSBNameChangeListener(name: String?) {
            binding.tvSwitchUsbName.text = name
        }

        override fun onSwitch1ProgressListener(isShow: Boolean) {
            if (isShow){
                binding.pbLoadingSwitch1.visibility = View.VISIBLE
            }else{
                binding.pbLoadingSwitch1.visibility = View.GONE
            }
        }

        override fun onSwitch2ProgressListener(isShow: Boolean) {
            if (isShow){
                binding.pbLoadingSwitch2.visibility = View.VISIBLE
            }else{
                binding.pbLoadingSwitch2.visibility = View.GONE
            }
        }

        override fun onSwitchUsbProgressListener(isShow: Boolean) {
            if (isShow){
                binding.pbLoadingSwitchUsb.visibility = View.VISIBLE
            }else{
                binding.pbLoadingSwitchUsb.visibility = View.GONE
            }
        }

        // The master switch and its spinner swap places. INVISIBLE, rather than GONE, keeps the
        // switch's space in the layout.
        override fun onSwitchTotalProgressListener(isShow: Boolean) {
            if (isShow){
                showSwitchLoading()
            }else{
                dismissSwitchLoading()
            }
        }

        private fun showSwitchLoading() {
            binding.sbSwitchPlug.visibility = View.INVISIBLE
            binding.pbSwitchLoading.visibility = View.VISIBLE
        }

        private fun dismissSwitchLoading() {
            binding.sbSwitchPlug.visibility = View.VISIBLE
            binding.pbSwitchLoading.visibility = View.INVISIBLE
        }

        // Level ONE shows the strongest icon and FOUR the offline icon. Any other value keeps the
        // current icon.
        override fun onPlugWifiChangeListener(level: IPlugViewCallback.WIFI_LEVEL, rssi: String) {
            when(level){
                IPlugViewCallback.WIFI_LEVEL.ONE -> {
                    binding.ivWifiSignalPlug.setImageResource(R.mipmap.ic_new_wifi_high)
                }
                IPlugViewCallback.WIFI_LEVEL.TWO -> {
                    binding.ivWifiSignalPlug.setImageResource(R.mipmap.ic_new_wifi_normal)
                }
                IPlugViewCallback.WIFI_LEVEL.THREE -> {
                    binding.ivWifiSignalPlug.setImageResource(R.mipmap.ic_new_wifi_low)
                }
                IPlugViewCallback.WIFI_LEVEL.FOUR -> {
                    binding.ivWifiSignalPlug.setImageResource(R.mipmap.ic_new_wifi_offline)
                }
                else -> {
                }
            }
            // The rssi label ends up GONE in both branches. The text is still written as the
            // number followed by "dBm".
            if (TextUtils.isEmpty(rssi)){
                binding.tvWifiSignalPlug.visibility = View.GONE
            }else{//先隐藏test文字
                binding.tvWifiSignalPlug.visibility = View.GONE
                binding.tvWifiSignalPlug.text = "${rssi}dBm"
            }
        }

        // The popup names the currently selected child from ChildModel, not this fragment's
        // childId, together with deviceName. It is built and shown on each call.
        override fun onShowWifiWeakDialog(tuyaUCDeviceId: String?, deviceName: String) {
            SimpleTopPopup(requireContext()).setDismissDelayTime(5).setBaseInfo(
                R.mipmap.ic_wifi_signal_low,
                ResourceUtil.getInstance().formatObjectBelong(
                    ChildModel.getInstance().getCurrentSelectChild()?.nickname, deviceName), getString(R.string.top_toast_wifi_signal_low)).showPopupWindow()
        }

        // Online and offline differ mainly in the outlet icons' alpha (1 vs 0.4) and whether the
        // master switch is enabled. That enabled flag is what the outlet taps check before
        // toggling.
        override fun onDeviceStatusChanged(isOnline: Boolean) {
            if (isOnline) {
                binding.tvOfflinePlug.visibility = View.INVISIBLE
                binding.groupOtherInfo.visibility = View.VISIBLE
                binding.ivWifiSignalPlug.visibility = View.VISIBLE
                binding.tvWifiSignalPlug.visibility = View.GONE
                binding.ivSwitch1.alpha = 1f
                binding.ivSwitch2.alpha = 1f
                binding.ivSwitchUsb.alpha = 1f
                binding.sbSwitchPlug.isEnabled = true
                binding.ivQuestion.visibility = View.GONE

                // Restores the signal icon from the cached wifiSign after coming back online. With
                // no cached device, the icon keeps its last image.
                val deviceByDevId = SPTuyaDevice.getTuyaDeviceByDevId(tuyaDevId)
                if (deviceByDevId!=null){
                    plugControllerUtils.changeWifiSign(deviceByDevId.wifiSign)
                }
            } else {
                // With the master switch disabled, outlet taps open the option screen instead of
                // toggling.
                binding.ivSwitch1.alpha = 0.4f
                binding.ivSwitch2.alpha = 0.4f
                binding.ivSwitchUsb.alpha = 0.4f
                binding.sbSwitchPlug.isEnabled = false
                //离线时信号图标显示为离线
                binding.tvOfflinePlug.visibility = View.INVISIBLE
                binding.ivWifiSignalPlug.visibility = View.VISIBLE
                binding.tvWifiSignalPlug.visibility = View.GONE
                binding.ivWifiSignalPlug.setImageResource(R.mipmap.ic_new_wifi_offline)
                binding.ivQuestion.visibility = View.GONE

            }
        }

        // Saved only to pass to TimerAndScheduleActivity when a timer row is tapped.
        override fun onInitTuyaHomeId(homeId: Long) {
            tuyaHomeId = homeId
        }
    }

     /**
      * The name comes first from the child's bound power strips whose client_id matches. If
      * several match, the last one wins. The cached tuya device name is used only when that search
      * left the label empty.
      */
     private fun initPlugInfo() {
         //先从孩子绑定的插排列表里取名称
        val allPlugs = DeviceModel.getInstance().getBoundPowerStripByChildId(childId)
        if (allPlugs.isNotEmpty()){
            for (el in allPlugs){
                if (el.client_id == tuyaDevId){
                    binding.tvPlugName.text = el.name
                }
            }
        }

        //再从本地缓存的涂鸦设备信息里取
        val tuyaDeviceByDevId = SPTuyaDevice.getTuyaDeviceByDevId(tuyaDevId)
        // Without a cached device, the method returns early and isShare and the settings icon keep
        // their previous values.
        if (tuyaDeviceByDevId == null){
            return
        }
        if (TextUtils.isEmpty(binding.tvPlugName.text.toString())){
            binding.tvPlugName.text = tuyaDeviceByDevId.name
        }
        // Because this is refreshed on every resume, a change in sharing takes effect the next
        // time the fragment is shown.
        isShare = tuyaDeviceByDevId.isShare
        binding.ivSettingPlug.visibility = if (isShare) View.GONE else View.VISIBLE
    }

    /**
     * Needs both a non-empty childId and a cached plug bean for tuyaDevId. Otherwise the
     * controller is destroyed so no stale device keeps calling back.
     */
    fun reInitPlugDevice() {
        Log.i(TAG, "plug 所在Fragment 已经 onResume 可以初始化插排")
        val plugDeviceBean = plugControllerUtils.getTuyaPlugInCacheByTuyaDevId(tuyaDevId)
        if (!StringUtil.isEmpty(childId) && plugDeviceBean != null) {
            deviceName = plugDeviceBean.name
            Log.i(TAG, "该孩子有插排，执行初始化插排操作")
            // Both result lambdas are empty, so all visible effects come from the two callback
            // objects passed after them.
            plugControllerUtils.initDevice(plugDeviceBean.devId,{ tuyaBean ->
            }, {
            }, iPlugViewCallback, iPlugTimerViewCallback)
        } else {
            Log.i(TAG, "该孩子没有插排，显示卡片页面")
            //销毁设备
            plugControllerUtils.destroyDevice()
        }
    }

    /**
     * Only replaces childId. tuyaDevId and the arguments are unchanged, and the new id is used at
     * the next initPlugInfo or reInitPlugDevice.
     */
    fun setChildId(childId: String?) {
        this.childId = childId
    }

    /**
     * Also called from onPause. It releases the controller's device until reInitPlugDevice runs
     * again.
     */
    fun destroyPlugDevice(){
        plugControllerUtils.destroyDevice()
    }
}
